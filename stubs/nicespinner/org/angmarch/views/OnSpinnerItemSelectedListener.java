/* Stand-in for NiceSpinner (not served): reports the item picked from the drop-down; written from the app's calls. */
package org.angmarch.views;

import android.view.View;

public interface OnSpinnerItemSelectedListener {
    void onItemSelected(NiceSpinner parent, View view, int position, long id);
}
