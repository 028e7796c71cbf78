package menu

import android.view.MenuItem

interface MenuCallback {
    fun dispatchMenuItem(subMenu: MenuModel?): Boolean
    fun onMenuClosed(menu: MenuModel?, allMenusAreClosing: Boolean)
}

open class MenuModel {
    var isClosed = false
        private set

    /** The menu this one belongs to: a plain menu is its own root. */
    open fun rootMenu(): MenuModel = this

    fun close(allMenusAreClosing: Boolean) {
        isClosed = true
    }
}

class SubMenuModel(val parentMenu: MenuModel, val item: MenuItem?): MenuModel() {
    override fun rootMenu(): MenuModel = parentMenu.rootMenu()
}
