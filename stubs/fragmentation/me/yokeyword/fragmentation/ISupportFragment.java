/* Stand-in for Fragmentation (not served): what a SupportActivity asks of its fragments; written from the app's calls. */
package me.yokeyword.fragmentation;

public interface ISupportFragment {
    /** Return true when the fragment has handled the back press. */
    boolean onBackPressedSupport();
}
