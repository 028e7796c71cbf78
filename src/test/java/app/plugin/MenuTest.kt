/*
 * Checks DelegateWrapper over a PopupMenuPresenter: which menus it dispatches to the callback, and
 * how closing a submenu reaches the root menu and the callback.
 */
package app.plugin

import menu.MenuCallback
import menu.MenuModel
import menu.SubMenuModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem
import widget.PopupMenuPresenter

@RunWith(RobolectricTestRunner::class)
class MenuTest {
    @Test
    fun dispatchesAndClosesSubmenus() {
        val closed = ArrayList<MenuModel?>()
        val callback = object: MenuCallback {
            override fun dispatchMenuItem(subMenu: MenuModel?) = true

            override fun onMenuClosed(menu: MenuModel?, allMenusAreClosing: Boolean) {
                closed.add(menu)
            }
        }
        val root = MenuModel()
        val wrapper = DelegateWrapper(0, PopupMenuPresenter(root, callback))
        val subMenu = SubMenuModel(root, RoboMenuItem())
        // The root menu gives false, even though the callback always answers true.
        assertFalse(wrapper.dispatchMenuItem(root))
        // A submenu goes to the callback, which answers true.
        assertTrue(wrapper.dispatchMenuItem(subMenu))
        // A submenu without a menu item fails with IllegalStateException.
        assertThrows(IllegalStateException::class.java) { wrapper.dispatchMenuItem(SubMenuModel(root, null)) }

        wrapper.onMenuClosed(subMenu, false)
        // Closing the submenu closes its root menu, and the callback is told about the submenu
        // only.
        assertTrue(root.isClosed)
        assertEquals(listOf(subMenu), closed)
    }
}
