package resources;

import xml.XmlDocument;

/** The signed-in user's profile: the reply of the get-user-profile command. */
public final class UserProfile {
    public UserProfile(XmlDocument document) {
    }
}
