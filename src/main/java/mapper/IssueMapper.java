package mapper;

import java.util.HashMap;

import xml.XmlDocument;

/** Reads a get-issues reply: the attributes of its issue element (cid, issue-date, issue-title, ...). */
public final class IssueMapper {
    public HashMap<String, String> map(XmlDocument reply) {
        XmlDocument issue = reply.child("issue");
        return issue != null ? new HashMap<>(issue.attributes) : new HashMap<>();
    }
}
