/*
 * Tests the native PDF library end to end: each test builds a document of pages, text, pictures,
 * lines and links through its Java classes, saves it to a file or an MStream, and checks the PDF
 * with the pdfinfo, pdftotext, pdftoppm and pdfimages tools, matching their output with regular
 * expressions. Saving, like adding a picture through PDFCreatorEngine, can run in steps: a start
 * call reports the step count, each step returns 0, one step more is refused, and an end call
 * finishes. Text layout is checked both by its own measures and by where the words land when
 * drawn.
 */
package evmetia.pdfcreator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import evmetia.utils.MRect;
import evmetia.utils.MStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class PdfEngineTest {

	static {
		// If the native library is not found on java.library.path, loading throws
		// UnsatisfiedLinkError as the class loads and every test here fails.
		System.loadLibrary("pdfcreator");
	}

	/**
	 * A new folder for each test, deleted afterwards, holds every picture, PDF and rendered page.
	 */
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * The 100 x 80 size is what pdfimages must report later; one flat colour keeps a JPEG near
	 * that colour, which the pixel checks allow for with loose bounds.
	 */
	private File picture(String name, String format, Color color) throws Exception {
		BufferedImage image = new BufferedImage(100, 80, BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics2D g = image.createGraphics();
		g.setColor(color);
		g.fillRect(0, 0, 100, 80);
		File file = dir.newFile(name);
		ImageIO.write(image, format, file);
		return file;
	}

	/**
	 * Merging stderr into the output makes a failing tool's message the assertion message, and
	 * reading all output before waitFor keeps a full pipe from blocking the tool.
	 */
	private static String run(String... command) throws Exception {
		Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(out, 0, p.waitFor());
		return out;
	}

	private static Font font(int id) {
		Font font = new Font();
		font.init(id);
		return font;
	}

	private static Text text(String s, int size, Font... fonts) {
		Text text = new Text();
		text.init();
		text.SetFontList(fonts);
		text.setProp(Text.PROP_FONT_SIZE, Integer.valueOf(size));
		text.setText(s);
		return text;
	}

	/**
	 * Both saves in the first test fill the document through here, so their bytes can match. Page
	 * 1 (600 x 800) gets text at (40, 40), the picture at (100, 200), a red line along y 500 from
	 * x 50 to 550 and a link box over the text; page 2 (800 x 600) gets a second text.
	 */
	private void build(Document doc, File jpeg) {
		Font latin = font(Font.FONT_HELVETICA), chinese = font(Font.FONT_SIMSUN);
		Page first = doc.addPage();
		first.setSize(600, 800);
		Text hello = text("Hello notes 你好笔记", 24, latin, chinese);
		hello.setPosition(40, 40);
		first.addObject(hello);
		Image image = new Image();
		assertEquals(0, image.init(0, jpeg.getPath()));
		image.setPosition(100, 200);
		first.addObject(image);
		Paths line = new Paths();
		line.init();
		line.setStrokeColor(255, 0, 0);
		line.setStrokeWidth(6);
		line.moveTo(50, 500);
		line.lineTo(550, 500);
		first.addObject(line);
		Annotation link = new Annotation();
		link.init("http://127.0.0.1/notes");
		link.setPosition(40, 40);
		link.setSize(200, 30);
		first.addObject(link);
		Page second = doc.addPage();
		second.setSize(800, 600);
		second.addObject(text("Page two 第二页", 20, latin, chinese));
		assertEquals(0, doc.setInfo(Document.DOC_INFO_SUBJECT, "笔记"));
	}

	@Test
	public void documentWithTextPictureLineAndLinkToFileAndStream() throws Exception {
		File jpeg = picture("blue.jpg", "jpg", Color.BLUE);
		File pdf = new File(dir.getRoot(), "notes.pdf");
		Document doc = new Document();
		doc.init(72, 72, pdf.getPath());
		build(doc, jpeg);
		assertEquals(2, doc.getPageNum());
		assertEquals(0, doc.save());
		doc.destroy();

		// pdfinfo pads its labels to a fixed column, hence the exact spaces; (?s) lets .* cross
		// lines, and the trailing newline shows the subject holds nothing more.
		String info = run("pdfinfo", "-f", "1", "-l", "2", pdf.getPath());
		assertTrue(info, info.contains("Pages:           2"));
		assertTrue(info, info.contains("Subject:         笔记\n"));
		assertTrue(info, info.matches("(?s).*Page +1 size: +600 x 800 pts.*"));
		assertTrue(info, info.matches("(?s).*Page +2 size: +800 x 600 pts.*"));
		String text = run("pdftotext", pdf.getPath(), "-");
		assertTrue(text, text.contains("Hello notes 你好笔记") && text.contains("Page two 第二页"));
		String links = run("pdfinfo", "-url", pdf.getPath());
		assertTrue(links, links.matches("(?s).*\n +1 +Annotation +http://127.0.0.1/notes\n.*"));

		// At 72 dpi a pixel is a point, and pdftoppm names the file page-1.png: (150, 240) is the
		// centre of the 100 x 80 picture at (100, 200), which only holds if y counts from the top;
		// (300, 500) is on the line, and (300, 700) lies below everything.
		run("pdftoppm", "-r", "72", "-f", "1", "-l", "1", "-png", pdf.getPath(), dir.getRoot() + "/page");
		BufferedImage page = ImageIO.read(new File(dir.getRoot(), "page-1.png"));
		Color inPicture = new Color(page.getRGB(150, 240)), onLine = new Color(page.getRGB(300, 500));
		assertTrue(inPicture.toString(), inPicture.getBlue() > 200 && inPicture.getRed() < 60);
		assertTrue(onLine.toString(), onLine.getRed() > 200 && onLine.getGreen() < 60);
		assertEquals(Color.WHITE.getRGB(), page.getRGB(300, 700));

		// the same document saved in steps to a stream
		MStream stream = new MStream();
		doc = new Document();
		doc.init(72, 72, stream);
		build(doc, jpeg);
		// A new Integer, not the shared one Integer.valueOf(0) returns, since the test expects
		// saveStart to write the step count, 3 here, into the object it is given.
		Integer steps = new Integer(0);
		assertEquals(0, doc.saveStart(steps));
		assertEquals(3, steps.intValue());
		for (int i = 0; i < steps; i++) {
			assertEquals(0, doc.saveDostep());
		}
		assertNotEquals(0, doc.saveDostep());
		assertEquals(0, doc.saveEnd());
		doc.destroy();
		// The stepwise stream save must give exactly the bytes of the file save, so the output may
		// not vary between two saves of the same content.
		assertArrayEquals(Files.readAllBytes(pdf.toPath()), stream.toByteArray());
	}

	@Test
	public void linesFollowTheWrapWidth() {
		Text text = text("aaa bbb ccc", 20, font(Font.FONT_HELVETICA));
		text.setProp(Text.PROP_WORD_WRAP, Integer.valueOf(1));
		text.setProp(Text.PROP_WRAP_WIDTH, Integer.valueOf(80));
		text.setPosition(10, 100);
		// Helvetica: a and b are 556/1000 em, c 500, space 278; "aaa bbb " fits 80 px at 20 px
		// (77.84), a "c" more does not
		assertEquals(2, text.getLineCount());
		// A line runs from its min position to its max, which is one past its last character and
		// equal to the next line's min: "aaa bbb " is 0 to 8, "ccc" 8 to 11.
		assertEquals(0, text.getLineCharPostionMin(0));
		assertEquals(8, text.getLineCharPostionMax(0));
		assertEquals(8, text.getLineCharPostionMin(1));
		assertEquals(11, text.getLineCharPostionMax(1));
		MRect second = text.getLineBound(1, 1);
		assertEquals(10, second.left);
		assertEquals(120, second.top);
		assertEquals(40, second.right);
		assertEquals(1, text.getLineBoundedByPosYMin(125, 200));
		assertEquals(0, text.getLineBoundedByPosYMax(90, 105));

		// wide characters break anywhere: two of 20 px fit 50 px; a new line always breaks
		Text chinese = text("中文字符测试\n好", 20, font(Font.FONT_SIMSUN));
		chinese.setProp(Text.PROP_WORD_WRAP, Integer.valueOf(1));
		chinese.setProp(Text.PROP_WRAP_WIDTH, Integer.valueOf(50));
		assertEquals(4, chinese.getLineCount());
		assertEquals(2, chinese.getLineCharPostionMin(1));
		assertEquals(7, chinese.getLineCharPostionMax(2));

		Integer width = new Integer(0);
		chinese.getProp(Text.PROP_WRAP_WIDTH, width);
		assertEquals(50, width.intValue());
		Integer x = new Integer(-1), y = new Integer(-1);
		assertEquals(0, text.getPosition(x, y));
		assertEquals(10, x.intValue());
		assertEquals(100, y.intValue());
		assertEquals(PageObject.TYPE_TEXT, chinese.type());
	}

	// the drawn words of a page: left and right edge in points, in reading order
	private List<float[]> words(Text... texts) throws Exception {
		// Each call overwrites words.pdf with one 600 x 400 page of the given texts; pdftotext
		// -bbox prints every word with its box, of which the pattern keeps xMin and xMax.
		File pdf = new File(dir.getRoot(), "words.pdf");
		Document doc = new Document();
		doc.init(72, 72, pdf.getPath());
		Page page = doc.addPage();
		page.setSize(600, 400);
		for (Text text : texts) {
			page.addObject(text);
		}
		assertEquals(0, doc.save());
		doc.destroy();
		List<float[]> words = new ArrayList<float[]>();
		Matcher m = Pattern.compile("<word xMin=\"([\\d.]+)\" yMin=\"[\\d.]+\" xMax=\"([\\d.]+)\"")
				.matcher(run("pdftotext", "-bbox", pdf.getPath(), "-"));
		while (m.find()) {
			words.add(new float[] { Float.parseFloat(m.group(1)), Float.parseFloat(m.group(2)) });
		}
		return words;
	}

	@Test
	public void drawnLinesSpanWhatTheLayoutMeasures() throws Exception {
		// word space: the line drawn as wide as its bound
		Text spaced = text("a b c", 20, font(Font.FONT_HELVETICA));
		spaced.setProp(Text.PROP_WORD_SPACE, Integer.valueOf(30));
		spaced.setPosition(10, 20);
		MRect bound = spaced.getLineBound(0, 0);
		List<float[]> drawn = words(spaced);
		assertEquals(3, drawn.size());
		assertEquals(bound.left, drawn.get(0)[0], 1f);
		assertEquals(bound.right, drawn.get(2)[1], 1f);

		// justified: each line but the last spread to the block's width
		Text justified = text("aaa bbb ccc ddd", 20, font(Font.FONT_HELVETICA));
		justified.setProp(Text.PROP_WORD_WRAP, Integer.valueOf(1));
		justified.setProp(Text.PROP_WRAP_WIDTH, Integer.valueOf(120));
		justified.setProp(Text.PROP_ALIGNMENT, Integer.valueOf(Text.ALIGN_JUSTIFY));
		justified.setPosition(10, 100);
		assertEquals(2, justified.getLineCount());
		assertEquals(130, justified.getLineBound(0, 0).right);
		drawn = words(justified);
		assertEquals(4, drawn.size());
		assertEquals(10, drawn.get(0)[0], 1f);
		assertEquals(130, drawn.get(2)[1], 1f);
		// The last line is not spread, so "ddd" ends at its measured right, under 50 rather than
		// 130.
		assertEquals(justified.getLineBound(1, 1).right, drawn.get(3)[1], 1f);
		assertTrue(drawn.get(3)[1] < 50);
	}

	@Test
	public void pagesAreCountedAndInsertedAndAMissingPictureIsRefused() {
		Document doc = new Document();
		doc.init(144, 144, new MStream());
		// Inserting at 0 pushes the added pages down: the 144 x 288 page becomes page 0 and the
		// 288 x 144 page becomes page 1, making 3 pages in all.
		doc.addPage().setSize(288, 144);
		doc.addPage();
		Page inserted = doc.insertPage(0);
		inserted.setSize(144, 288);
		assertEquals(3, doc.getPageNum());
		assertEquals(288, doc.getPage(0).getHeight());
		assertEquals(288, doc.getPage(1).getWidth());
		doc.destroy();
		// Image.init alone reports the missing file, with 4, before the image goes on any page.
		assertEquals(4, new Image().init(0, new File(dir.getRoot(), "missing.jpg").getPath()));
	}

	@Test
	public void picturesBecomePagesInSteps() throws Exception {
		File[] pictures = { picture("one.jpg", "jpg", Color.RED), picture("two.png", "png", Color.GREEN) };
		File pdf = new File(dir.getRoot(), "pictures.pdf");
		PDFCreatorEngine engine = new PDFCreatorEngine(72, 72, pdf.getPath());
		assertEquals(0, engine.setPageNum(2));
		Integer steps = new Integer(0);
		for (int i = 0; i < 2; i++) {
			engine.setPageSize(i, 300, 200);
			assertEquals(0, engine.addImageStart(0, pictures[i].getPath(), i, new MRect(50, 50, 250, 150), steps));
			assertEquals(2, steps.intValue());
			for (int s = 0; s < steps; s++) {
				assertEquals(0, engine.addImageDostep());
			}
			assertNotEquals(0, engine.addImageDostep());
			assertEquals(0, engine.addImageEnd());
		}
		engine.saveStart(steps);
		for (int s = 0; s < steps; s++) {
			assertEquals(0, engine.saveDostep());
		}
		assertEquals(0, engine.saveEnd());
		engine.destroy();

		String images = run("pdfimages", "-list", pdf.getPath());
		// pdfimages -list prints two header lines and then a line per image; both images keep
		// their 100 x 80 pixels though their rectangle is larger.
		assertEquals(images, 2, images.split("\n").length - 2);
		assertTrue(images, images.matches("(?s).*\n +1 +0 image +100 +80 .*\n +2 +1 image +100 +80 .*"));
	}
}
