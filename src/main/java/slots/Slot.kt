/*
 * An empty class with no state or members beyond those of Any.
 */
package slots

class Slot
