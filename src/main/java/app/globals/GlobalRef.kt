package app.globals

import n.f.d.s.g

object GlobalRef {
    /**
     * Must be assigned before the first read, or UninitializedPropertyAccessException is thrown.
     */
    lateinit var sharedInstance: g
}
