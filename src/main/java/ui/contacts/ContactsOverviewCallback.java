package ui.contacts;

/**
 * Called once when the contacts overview fragment is first attached.
 */
public interface ContactsOverviewCallback {

	/**
	 * Invoked from onAttach by the base fragment, at most once per instance.
	 */
	void onRefresh();
}
