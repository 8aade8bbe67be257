/*
 * Declares an interface in the open-convoys package that has no members.
 */
package i.corp.vtcpanel.app.fragments.open_convoys;

public interface OpenConvoysContract {
}
