/*
 * Extracts the text of a tag from an XML string by plain string search.
 */
package com.tortafen.utility;

public class XmlTagParser {
    /**
     * Takes the first opening tag and the first closing tag of that name, so nested or repeated
     * tags are not handled. For example, "<a>x</a>" with tag "a" gives start 3, end 4 and result
     * "x". Null input throws NullPointerException.
     */
    public static String extractXmlTag(String xml, String xmlTag) {
        if (xml == null || xmlTag == null) {
            throw new NullPointerException("Input is null!");
        }

        String xmlTagStartTag = "<" + xmlTag + ">";
        String xmlTagEndTag = "</" + xmlTag + ">";
        int xmlTagStart = xml.indexOf(xmlTagStartTag) + xmlTagStartTag.length();
        int xmlTagEnd = xml.indexOf(xmlTagEndTag);
        boolean validResult = xmlTagStart != -1 && xmlTagEnd != -1;
        return validResult ? xml.substring(xmlTagStart, xmlTagEnd) : null;
    }
}
