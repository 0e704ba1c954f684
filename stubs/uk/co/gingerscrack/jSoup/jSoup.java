// Stand-in for the jSoup wrapper library, handing on to org.jsoup.
package uk.co.gingerscrack.jSoup;

import anywheresoftware.b4a.objects.collections.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

public class jSoup {
	/** The attribute of each element that the selector finds. */
	public static List selectorElementAttr(String html, String selector, String attribute) {
		List l = new List();
		l.Initialize();
		for (Element e : Jsoup.parse(html).select(selector))
			l.Add(e.attr(attribute));
		return l;
	}

	/** The HTML of each element whose attribute has the value. */
	public static List getElementsByAttributeValue(String html, String key, String value) {
		List l = new List();
		l.Initialize();
		for (Element e : Jsoup.parse(html).getElementsByAttributeValue(key, value))
			l.Add(e.outerHtml());
		return l;
	}
}
