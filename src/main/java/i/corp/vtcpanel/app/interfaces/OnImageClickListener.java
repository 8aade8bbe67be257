/*
 * Callback for a tap on an image, given its position and view.
 */
package i.corp.vtcpanel.app.interfaces;

import android.view.View;

public interface OnImageClickListener {
    void onImageClick(int position, View view);
}
