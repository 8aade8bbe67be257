/*
 * Declares a class in the open-convoys package with no fields or methods.
 */
package i.corp.vtcpanel.app.fragments.open_convoys;

public class OpenConvoysRepository {
}
