// Stand-in for the DoKit custom kit base class (stubs/): a plain class, so a kit with no members of
// its own can extend it.
package com.didichuxing.doraemonkit.kit;

public class AbstractKit {
}
