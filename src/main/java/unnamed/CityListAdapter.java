/*
 * Backs the city-picker list with CityItem entries, inflating or reusing one row per entry. Each
 * row shows its name and is colored by the picker's level and its position. Each row also gets new
 * CityItemTouchListener and CityItemClickListener instances, which read this adapter's items and
 * view fields back.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.view.WeShopSelectCityView;

import java.util.ArrayList;

public final class CityListAdapter extends BaseAdapter{

    /**
     * The constructor replaces this with the caller's list itself, so getCount and getView read
     * whatever that list holds now.
     */
    public ArrayList<CityItem> items = new ArrayList<CityItem>();
    private LayoutInflater inflater;
    final WeShopSelectCityView view;

    public CityListAdapter(WeShopSelectCityView view, Context context, ArrayList<CityItem> items) {
    	this.view = view;
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Positions double as ids, so an item's id changes when items before it are inserted or
		// removed.
		return position;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
    	final CityItem info = items.get(position);
    	// A null entry returns convertView as given.
    	if(info != null){
	        View v = convertView;
	        CityItemViewHolder holder;
	
	        // A convertView is reused only when it carries a CityItemViewHolder tag; otherwise a
	        // new row is inflated and tagged.
	        if (v == null || v.getTag() == null || !(v.getTag() instanceof CityItemViewHolder)) {
	            holder = new CityItemViewHolder();
	            v = inflater.inflate(R.layout.city_item, null);
	            holder.label = (TextView) v.findViewById(R.id.city_label);
	            v.setTag(holder);
	        }
	        else{
	        	holder = (CityItemViewHolder)v.getTag();
	        }
	
	        // The label is set even for an empty name, so a recycled row never keeps showing the
	        // previous city's name.
	        holder.label.setText(info.name);
	        
	        // Both listeners are recreated on every bind because a reused row may now stand for a
	        // different position.
	        v.setOnTouchListener(new CityItemTouchListener(this, position));
	
	        // Level 1 highlights row 0, level 2 highlights rows 0 and 1, and any other level
	        // paints every row the middle color.
	        switch(WeShopSelectCityView.getLevel(view)){
	        case 1:
	        	if(position == 0)
	        	{
	                v.setBackgroundResource(R.color.bigbutton_top);
	        	}
	        	else
	        	{
	                v.setBackgroundResource(R.color.item_middle);
	        	}
	        	break;
	        case 2:
	        	if(position == 0)
	        	{
	                v.setBackgroundResource(R.color.bigbutton_top);
	        	}
	        	else if(position == 1)
	        	{
		            // same color at half opacity
		            v.setBackgroundColor(android.graphics.Color.
		            		parseColor(WeShopSelectCityView.getActivity(view).getString(R.color.bigbutton_top).replace("#ff", "#7f")));
	        	}
	        	else
	        	{
	                v.setBackgroundResource(R.color.item_middle);
	        	}
	        	break;
	        default:
                v.setBackgroundResource(R.color.item_middle);
	        }
            v.setOnClickListener(new CityItemClickListener(this, position));
	
	        return v;
    	}
    	return convertView;
	}
}
