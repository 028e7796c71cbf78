/*
 * Pairs a menu with an optional callback for its dispatch and close events.
 */
package widget

import menu.MenuCallback
import menu.MenuModel

class PopupMenuPresenter(val menu: MenuModel, val callback: MenuCallback?)
