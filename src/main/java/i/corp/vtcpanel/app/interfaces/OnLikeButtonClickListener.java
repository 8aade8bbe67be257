/*
 * Callback for a like button tap, with the item position and view.
 */
package i.corp.vtcpanel.app.interfaces;

import android.view.View;

public interface OnLikeButtonClickListener {
    void onLikeButtonClick(int position, View view);
}
