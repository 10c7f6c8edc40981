// Stand-in for the accounting platform's name translator (nc.vo.fip.pub.Translator); the language packs are not here, so a name stays as stored.
package nc.vo.fip.pub;

public class Translator {

	public static String bsTranslate(String module, String text) {
		return text;
	}
}
