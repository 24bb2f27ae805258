// Stand-in for the DoKit plugin base class, under the name its callers use (stubs/).
package com.didichuxing.doraemonkit.a;

public class a_2 {
}
