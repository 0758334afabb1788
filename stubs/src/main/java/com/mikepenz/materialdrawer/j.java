// Stand-in for a MaterialDrawer listener interface; the project's implementation has no methods,
// so the drawer calls nothing on it.
package com.mikepenz.materialdrawer;

public interface j {
}
