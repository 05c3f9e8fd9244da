// Stand-in for androidx.viewbinding.ViewBinding (the view-binding runtime, which no registry here serves):
// the one member the hand-written bindings implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
