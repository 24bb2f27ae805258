/*
 * Subclass of DoraemonKit's AbstractKit that adds no members of its own.
 */
package app.util;

import com.didichuxing.doraemonkit.kit.AbstractKit;

public class DoraemonHook extends AbstractKit {

}
