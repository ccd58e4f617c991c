/* Stand-in for ZXingLite 1.x FrontLightMode (not served), written from the app's calls. The stand-in
 * camera has no torch; the mode is only kept. */
package com.king.zxing.camera;

public enum FrontLightMode {
    ON, AUTO, OFF
}
