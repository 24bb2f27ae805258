package app.util;

import com.didichuxing.doraemonkit.a.a_2;

/**
 * Hook subclass with no behavior of its own.
 */
public class DoraemonHook extends a_2 {

}
