package accounts

/** Shows the accounts screen; update reloads the accounts, from the server when forced. */
interface AccountPresenter {
    fun update(force: Boolean)
}
