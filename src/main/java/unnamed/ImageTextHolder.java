/*
 * Caches the image and text views of one row so a reused row can be refilled without searching for
 * its views again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class ImageTextHolder
{
  ImageView image;
  TextView text;
  
  private ImageTextHolder(ImageTextListAdapter paramImageTextListAdapter) {}

  /**
   * The byte argument is ignored.
   */
  ImageTextHolder(ImageTextListAdapter paramImageTextListAdapter, byte paramByte)
  {
    this(paramImageTextListAdapter);
  }
}
