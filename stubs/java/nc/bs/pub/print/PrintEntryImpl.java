// Stand-in for the platform print engine (IPrintEntry): lays the template's items out as a plain PDF table with PDFBox.
package nc.bs.pub.print;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;

import nc.bs.dao.BaseDAO;
import nc.itf.uap.print.IPrintEntry;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.ArrayListProcessor;
import nc.ui.pub.print.IDataSource;
import nc.ui.pub.print.IDataSource2;
import nc.ui.pub.print.PdfOutputSetting;
import nc.bs.dao.DAOException;
import nc.vo.pub.BusinessRuntimeException;

/**
 * A template is the ordered rows of pub_print_item under its key (expression and caption); a key with
 * no rows prints every item the data source names. Items with one value are printed as heading lines,
 * items with several values as the columns of the body table, one line per value.
 */
public class PrintEntryImpl implements IPrintEntry {

	private static final float MARGIN = 36, FONT_SIZE = 8, LEADING = 11;

	public void exportPdf(IDataSource dataSource, String templateKey, PdfOutputSetting setting) {
		String[][] items = templateItems(dataSource, templateKey);
		List<String> heading = new ArrayList<String>();
		List<String> captions = new ArrayList<String>();
		List<String[]> columns = new ArrayList<String[]>();
		int lines = 0;
		for (String[] item : items) {
			String[] values = dataSource.getItemValuesByExpress(item[0]);
			if (values == null)
				values = new String[0];
			if (values.length <= 1) {
				heading.add(item[1] + ": " + (values.length == 0 || values[0] == null ? "" : values[0]));
			} else {
				captions.add(item[1]);
				columns.add(values);
				lines = Math.max(lines, values.length);
			}
		}
		if (dataSource instanceof IDataSource2 && !columns.isEmpty())
			lines = Math.max(lines, ((IDataSource2) dataSource).getLineCount());
		try {
			write(new File(setting.getExportDestPath()), templateKey, heading, captions, columns, lines);
		} catch (IOException e) {
			throw new BusinessRuntimeException(e.getMessage(), e);
		}
	}

	private String[][] templateItems(IDataSource dataSource, String templateKey) {
		SQLParameter param = new SQLParameter();
		param.addParam(templateKey);
		List<?> rows;
		try {
			rows = (List<?>) new BaseDAO().executeQuery(
					"select itemexpress, itemname from pub_print_item where ctemplateid = ? order by itemorder", param,
					new ArrayListProcessor());
		} catch (DAOException e) {
			throw new BusinessRuntimeException(e.getMessage(), e);
		}
		if (!rows.isEmpty()) {
			String[][] items = new String[rows.size()][];
			for (int i = 0; i < items.length; i++) {
				Object[] row = (Object[]) rows.get(i);
				items[i] = new String[] { (String) row[0], row[1] == null ? (String) row[0] : (String) row[1] };
			}
			return items;
		}
		String[] express = dataSource.getAllDataItemExpress();
		String[] names = dataSource.getAllDataItemNames();
		String[][] items = new String[express == null ? 0 : express.length][];
		for (int i = 0; i < items.length; i++)
			items[i] = new String[] { express[i], names != null && i < names.length && names[i] != null ? names[i] : express[i] };
		return items;
	}

	private void write(File dest, String title, List<String> heading, List<String> captions, List<String[]> columns, int lines)
			throws IOException {
		if (dest.getParentFile() != null)
			dest.getParentFile().mkdirs();
		PDDocument doc = new PDDocument();
		try {
			PDRectangle size = new PDRectangle(PDRectangle.A4.getHeight(), PDRectangle.A4.getWidth());
			float colWidth = columns.isEmpty() ? 0 : (size.getWidth() - 2 * MARGIN) / columns.size();
			int line = 0;
			boolean first = true;
			while (first || line < lines) {
				PDPage page = new PDPage(size);
				doc.addPage(page);
				PDPageContentStream out = new PDPageContentStream(doc, page);
				float y = size.getHeight() - MARGIN;
				out.setFont(PDType1Font.HELVETICA_BOLD, FONT_SIZE + 2);
				y = text(out, MARGIN, y, title == null ? "" : title);
				out.setFont(PDType1Font.HELVETICA, FONT_SIZE);
				if (first)
					for (String h : heading)
						y = text(out, MARGIN, y, h);
				y -= LEADING / 2;
				if (!columns.isEmpty()) {
					out.setFont(PDType1Font.HELVETICA_BOLD, FONT_SIZE);
					for (int c = 0; c < columns.size(); c++)
						text(out, MARGIN + c * colWidth, y, fit(captions.get(c), colWidth));
					y -= LEADING;
					out.setFont(PDType1Font.HELVETICA, FONT_SIZE);
					for (; line < lines && y > MARGIN; line++, y -= LEADING)
						for (int c = 0; c < columns.size(); c++) {
							String[] values = columns.get(c);
							text(out, MARGIN + c * colWidth, y, fit(line < values.length ? values[line] : "", colWidth));
						}
				}
				out.close();
				first = false;
			}
			doc.save(dest);
		} finally {
			doc.close();
		}
	}

	private static float text(PDPageContentStream out, float x, float y, String s) throws IOException {
		out.beginText();
		out.newLineAtOffset(x, y);
		out.showText(plain(s));
		out.endText();
		return y - LEADING;
	}

	/** The standard font holds printable ASCII only: other characters print as '?'. */
	private static String plain(String s) {
		if (s == null)
			return "";
		StringBuilder sb = new StringBuilder(s.length());
		for (char ch : s.toCharArray())
			sb.append(ch >= 32 && ch < 127 ? ch : '?');
		return sb.toString();
	}

	private static String fit(String s, float width) {
		s = s == null ? "" : s;
		int max = Math.max(1, (int) (width / (FONT_SIZE * 0.5f)) - 1);
		return s.length() > max ? s.substring(0, max) : s;
	}
}
