package sessions;

import app.links.Article;

/** The article a radio session was started from; the radio screen passes it on as its article. */
public class SessionInfo extends Article {
}
