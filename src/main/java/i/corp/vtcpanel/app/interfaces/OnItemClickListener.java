/*
 * Callback for a tap on a list item, with its position and view.
 */
package i.corp.vtcpanel.app.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(int position, View view);
}
