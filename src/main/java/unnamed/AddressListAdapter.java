/*
 * Lists the receivers of the address book held by the management view. The count, the items and
 * the rows are read from that book on each call, so replacing the book on the view and reloading
 * is enough to change the list. Each bound row gets a select listener on its recipient text and an
 * edit listener on its edit button.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.view.WeShopReceiverAddressMgtView;

public final class AddressListAdapter extends BaseAdapter
{
	BaseActivity activity;
	final WeShopReceiverAddressMgtView view;
    private LayoutInflater layoutInflater;

	public AddressListAdapter(WeShopReceiverAddressMgtView view, BaseActivity activity)
	{
		super();
		this.view = view;
		this.activity = activity;
		layoutInflater = LayoutInflater.from(activity);
	}

	@Override
	public final int getCount()
	{
		return WeShopReceiverAddressMgtView.getAddressBook(view).receivers.size();
	}

	@Override
	public final Object getItem(int i)
	{
		return WeShopReceiverAddressMgtView.getAddressBook(view).receivers.get(i);
	}

	@Override
	public final long getItemId(int i)
	{
		// The id is just the position, so rows have no stable id.
		return i;
	}

	@Override
	public final View getView(int position, View view, ViewGroup viewGroup)
	{
		View convertView;
		AddressHolder addressHolder;
		// A null view means there is no row to reuse, so a row is inflated and its views are
		// cached in a holder on its tag. Otherwise the holder is taken back from the tag.
		if(view == null) {
			convertView = layoutInflater.inflate(R.layout.weshop_address_list_item, null);
			addressHolder = new AddressHolder(this.view);
			addressHolder.recipientText = (TextView)convertView.findViewById(R.id.recipientText);
			addressHolder.editButton = (TextView)convertView.findViewById(R.id.editButton);
			addressHolder.addressText = (TextView)convertView.findViewById(R.id.addressText);
			addressHolder.phoneText = (TextView)convertView.findViewById(R.id.phoneText);
			addressHolder.defaultBadge = (TextView)convertView.findViewById(R.id.defaultBadge);
			convertView.setTag(addressHolder);
		} else {
			addressHolder = (AddressHolder)view.getTag();
			convertView = view;
		}
		ReceiverInfo receiverInfo = (ReceiverInfo)WeShopReceiverAddressMgtView.getAddressBook(this.view).receivers.get(position);
		if(receiverInfo.isDefault)
			addressHolder.defaultBadge.setVisibility(View.VISIBLE);
		else
			addressHolder.defaultBadge.setVisibility(View.GONE);
		addressHolder.addressText.setText(receiverInfo.address);
		addressHolder.phoneText.setText(receiverInfo.receiverName);
		// New listeners are made on every bind so that a recycled row acts on its current
		// position, not on the one it was first built for.
		addressHolder.recipientText.setOnClickListener(new AddressSelectClickListener(this, position));
		addressHolder.editButton.setOnClickListener(new AddressEditClickListener(this, position));
		return convertView;
	}
}
