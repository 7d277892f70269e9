/*
 * JUnit tests that drive the Galaxies sketch without Processing's own loop. seeded() runs setup()
 * into an offscreen 500 x 500 graphics, and sketch() then swaps in an empty world. Input is set on
 * the sketch's public fields before the matching handler is called, and each draw() call advances
 * one generation. Results are read back from the world array with cells() and box(), or from
 * pixels and the player. Two tests open a real window with runSketch and poll it with waitFor.
 * stopMusic() runs after each test and stops whatever sketch s still holds.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.security.Permission;
import java.util.*;
import java.util.function.BooleanSupplier;
import java.util.stream.IntStream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import processing.core.PApplet;
import processing.core.PGraphicsJava2D;

/**
 * Drives the sketch as Processing does: input fields, then the handler; draw() for a frame.
 * Needs a display and a sound output (the README's test command).
 */
class GalaxiesTest {
	/**
	 * ARGB pixel values as returned by get(), compared against the cells that draw() paints.
	 */
	static final int BLUE = 0xFF0086FF, PURPLE = 0xFFBA18C8, YELLOW = 0xFFFFCC00;
	/**
	 * The sketch under test, shared by every helper; the window tests set it only while they need
	 * track() and back().
	 */
	Galaxies s;

	/** A sketch run through its own setup(), drawing into an offscreen 500 x 500 image. */
	Galaxies seeded() {
		// setup() works on these fields, so g and frame are assigned before it runs;
		// setPrimary(false) keeps the drawing offscreen.
		s = new Galaxies();
		PGraphicsJava2D g = new PGraphicsJava2D();
		g.setParent(s);
		g.setPrimary(false);
		g.setSize(500, 500);
		s.g = g;
		s.frame = new Frame();
		s.setup();
		return s;
	}

	Galaxies sketch() {
		// Discards setup()'s random seeds, so a test starts from a world with no cells in any
		// slot.
		seeded();
		empty();
		return s;
	}

	void empty() {
		// Five slots per cell, all zero: no state, no pending change, no purple flag.
		s.world = new int[500][500][5];
	}

	/** Sets the given slots of every cell to 1. */
	void fill(int... slots) {
		for (int[][] column : s.world)
			for (int[] cell : column)
				for (int i : slots) cell[i] = 1;
	}

	/** Empties the world, presses the key with the pointer at (x, y) and returns the pending births. */
	Set<List<Integer>> place(char k, int x, int y) {
		// Emptying first makes cells(1) hold only what this key placed.
		empty();
		s.mouseX = x;
		s.mouseY = y;
		key(k);
		return cells(1);
	}

	/** The upper-case key places the same pattern with the purple flag and switches multicolour on. */
	void purpleTwin(char k, int size) {
		// Keeps the pointer from the previous place() call; every pending birth must also carry
		// the purple flag.
		empty();
		key(k);
		assertTrue(s.purple);
		assertEquals(size, cells(4).size());
		assertEquals(cells(1), cells(4));
	}

	@AfterEach
	void stopMusic() {
		// s is null after the window tests, which have already disposed their own sketch.
		if (s != null) s.stop();
	}

	void key(char k) {
		// The handler reads s.key, so the field is set first, as Processing does.
		s.key = k;
		s.keyPressed();
	}

	void coded(int code) {
		// CODED makes the handler read keyCode instead of key.
		s.key = PApplet.CODED;
		s.keyCode = code;
		s.keyPressed();
	}

	void click(int button, int x, int y) {
		s.mouseButton = button;
		s.mouseX = x;
		s.mouseY = y;
		s.mousePressed();
	}

	/** The cells whose slot i (0 state, 1 pending change, 4 purple flag) is 1, as (x, y). */
	Set<List<Integer>> cells(int i) {
		// Scans all 250000 cells; List.of gives value equality, so whole sets can be compared with
		// assertEquals.
		Set<List<Integer>> found = new HashSet<>();
		for (int x = 0; x < 500; x++)
			for (int y = 0; y < 500; y++)
				if (s.world[x][y][i] == 1) found.add(List.of(x, y));
		return found;
	}

	/** Smallest x, smallest y, largest x, largest y of the cells. */
	static int[] box(Set<List<Integer>> cells) {
		// For the row (100,100), (101,100), (102,100) this gives {100, 100, 102, 100}; an empty
		// set gives meaningless extremes, which is why the line test checks isEmpty.
		IntSummaryStatistics x = cells.stream().mapToInt(c -> c.get(0)).summaryStatistics();
		IntSummaryStatistics y = cells.stream().mapToInt(c -> c.get(1)).summaryStatistics();
		return new int[] { x.getMin(), y.getMin(), x.getMax(), y.getMax() };
	}

	String track() {
		return s.player.getMetaData().fileName();
	}

	int back(int n) {
		// The top-left pixel serves as a fingerprint of which background image is shown.
		return s.loadImage("back" + n + ".png").get(0, 0);
	}

	static Object applet(PApplet p, String field) throws Exception {
		// Reflection reads PApplet's private fields, such as frameRateTarget and looping.
		Field f = PApplet.class.getDeclaredField(field);
		f.setAccessible(true);
		return f.get(p);
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Polls at most 300 times, 50 ms apart (about 15 s), then fails if the condition still
		// does not hold.
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) Thread.sleep(50);
		assertTrue(done.getAsBoolean());
	}

	@Test
	void startOpensTheWindowAndPlaysTheFirstTrack() throws Exception {
		Galaxies sketch = new Galaxies();
		PApplet.runSketch(new String[] { "Galaxies" }, sketch);
		try {
			// More than one frame means setup() and at least one draw() have run on the animation
			// thread.
			waitFor(() -> sketch.frameCount > 1);
			// track() and back() read s; finally resets it so stopMusic() skips this disposed
			// sketch.
			s = sketch;
			assertEquals("Galaxies", sketch.frame.getTitle());
			assertTrue(sketch.frame.isVisible());
			assertEquals(List.of(500, 500), List.of(sketch.width, sketch.height));
			assertEquals(12f, applet(sketch, "frameRateTarget"));
			assertTrue(List.of(back(1), back(2), back(3), back(4)).contains(sketch.backgroundImage.get(0, 0)));
			assertEquals(16, sketch.cursorImage.width);
			assertTrue(sketch.player.isPlaying());
			assertEquals(sketch.playlist[0] + ".mp3", track());
		} finally {
			s = null;
			sketch.dispose();
			sketch.frame.dispose();
		}
	}

	@Test
	void setupSeedsAboutSixPercentOfTheCells() {
		seeded();
		// 6% of 250000 is 15000 picks; repeated picks of one cell leave the count a little below
		// that.
		int seeds = cells(1).size();
		assertTrue(seeds > 14000 && seeds <= 15000, "seeds: " + seeds);
	}

	@Test
	void lifeTurnsARowIntoAColumnAndBackPaintingBirthsYellow() {
		// The first draw() applies the pending births; a newborn cell is painted yellow and a
		// survivor blue.
		sketch().Oscillator(100, 100);
		s.draw();
		Set<List<Integer>> row = Set.of(List.of(100, 100), List.of(101, 100), List.of(102, 100));
		assertEquals(row, cells(0));
		assertEquals(YELLOW, s.get(100, 100));
		s.draw();
		assertEquals(Set.of(List.of(101, 99), List.of(101, 100), List.of(101, 101)), cells(0));
		assertEquals(List.of(YELLOW, BLUE), List.of(s.get(101, 99), s.get(101, 100)));
		s.draw();
		assertEquals(row, cells(0));
		// (100, 100) lived two generations ago, so its rebirth takes the normal colour
		assertEquals(BLUE, s.get(100, 100));
	}

	@Test
	void neighboursWrapAtAllFourEdgesAndEightKillTheCell() {
		sketch();
		// A 3 x 3 block centred on (0,0) that spans both wrapped edges.
		for (int x : new int[] { 499, 0, 1 })
			for (int y : new int[] { 499, 0, 1 }) s.world[x][y][1] = 1;
		s.draw();
		// (0,0) sees all eight others; (499,499) sees only (499,0), (0,499) and (0,0) through the
		// wrap.
		assertEquals(8, s.neighbors(0, 0));
		assertEquals(3, s.neighbors(499, 499));
		s.world[499][0][4] = s.world[0][499][4] = 1;
		// Both flagged cells are wrapped neighbours of (0,0) and of (499,499).
		assertEquals(List.of(2, 2), List.of(s.neighbors_p(0, 0), s.neighbors_p(499, 499)));
		s.draw();
		// Eight neighbours kill (0,0); three keep (499,499) alive.
		assertEquals(List.of(0, 1), List.of(s.world[0][0][0], s.world[499][499][0]));
	}

	@Test
	void playlistPlaysTheNextTrackWhenOneEnds() throws Exception {
		sketch();
		assertEquals(s.playlist[0] + ".mp3", track());
		// Waits for the first track to end on its own; only the next draw() loads the following
		// track.
		waitFor(() -> !s.player.isPlaying());
		s.draw();
		assertEquals(s.playlist[1] + ".mp3", track());
		assertTrue(s.player.isPlaying());
	}

	@Test
	void everyPlaylistOrderIsAPermutationAndTheListWrapsAfterTheFifth() {
		sketch();
		Set<List<Integer>> orders = new HashSet<>();
		// Each seed reshuffles the playlist through setup(); eight distinct orders within 300
		// seeds show the order is not fixed.
		for (int seed = 0; orders.size() < 8 && seed < 300; seed++) {
			// Ends the current playback before setup() starts the music again.
			s.stop();
			s.randomSeed(seed);
			s.playlist_counter = 0;
			s.setup();
			List<Integer> order = IntStream.of(s.playlist).boxed().toList();
			assertEquals(Set.of(0, 1, 2, 3, 4), new HashSet<>(order));
			assertEquals(0, s.rayoflight);
			orders.add(order);
		}
		assertEquals(8, orders.size());
		// The counter indexes the track that draw() loads next: 4 loads playlist[4], and the one
		// after that wraps to playlist[0].
		s.playlist_counter = 4;
		s.player.pause();
		s.draw();
		assertEquals(s.playlist[4] + ".mp3", track());
		s.player.pause();
		s.draw();
		assertEquals(s.playlist[0] + ".mp3", track());
	}

	@Test
	void upAndDownChangeTheGainByOneDecibelNeverBelowMinusTwenty() {
		sketch();
		// The gain starts at 0 dB: up gives 1, two downs give -1, and 25 more downs stop at -20.
		coded(PApplet.UP);
		assertEquals(1, s.player.getGain(), 0.01);
		coded(PApplet.DOWN);
		coded(PApplet.DOWN);
		assertEquals(-1, s.player.getGain(), 0.01);
		for (int i = 0; i < 25; i++) coded(PApplet.DOWN);
		assertEquals(-20, s.player.getGain(), 0.01);
	}

	@Test
	void rightSkipsToTheNextTrack() {
		sketch();
		coded(PApplet.RIGHT);
		// RIGHT only stops the player; the next draw() sees it idle and loads the following track.
		assertFalse(s.player.isPlaying());
		s.draw();
		assertEquals(s.playlist[1] + ".mp3", track());
		assertTrue(s.player.isPlaying());
	}

	@Test
	void leftPausesTheTrackWithoutLoadingTheNextAndResumesIt() {
		sketch();
		coded(PApplet.LEFT);
		// A LEFT pause is not taken as a finished track, so draw() keeps the same track.
		s.draw();
		assertEquals(s.playlist[0] + ".mp3", track());
		assertFalse(s.player.isPlaying());
		coded(PApplet.LEFT);
		assertTrue(s.player.isPlaying());
	}

	@Test
	void spaceStopsAndRestartsTheGenerations() throws Exception {
		sketch();
		key(' ');
		// looping is PApplet's noLoop()/loop() state.
		assertEquals(false, applet(s, "looping"));
		key(' ');
		assertEquals(true, applet(s, "looping"));
	}

	@Test
	void speedKeysSetTheFrameRate() throws Exception {
		sketch();
		// Each pair is a key and its shifted twin on a US keyboard, and both set the same rate: =
		// and + give 60, - and _ give 12.
		String keys = "=+-_0)9(";
		float[] rates = { 60, 60, 12, 12, 5, 5, 1, 1 };
		for (int i = 0; i < keys.length(); i++) {
			key(keys.charAt(i));
			assertEquals(rates[i], applet(s, "frameRateTarget"), "key " + keys.charAt(i));
		}
	}

	@Test
	void rayKeysToggleARayAtTheCentreAndAnotherEveryTenSeconds() {
		sketch();
		key('p');
		assertEquals(1, s.rayoflight);
		Set<List<Integer>> ray = cells(1);
		assertEquals(11, ray.size());
		int[] b = box(ray);
		// The 11 cells fall within x 240..251 and y 240..249 around the centre.
		assertTrue(b[0] >= 240 && b[1] >= 240 && b[2] <= 251 && b[3] <= 249);
		empty();
		// Just under the 10 s interval nothing is placed; at 10 s the ray appears and the same
		// draw() brings it to life in slot 0.
		s.startingTime = s.millis() - 9900;
		s.draw();
		assertEquals(0, cells(0).size());
		s.startingTime = s.millis() - 10000;
		s.draw();
		assertEquals(11, cells(0).size());
		key('p');
		assertEquals(0, s.rayoflight);
		purpleTwin('P', 11);
		assertEquals(2, s.rayoflight);
	}

	@Test
	void gliderKeysToggleAGliderAtTheCentreEveryTwoSeconds() {
		sketch();
		key('g');
		assertEquals(1, s.glider);
		// startingTime is moved back instead of waiting; 1.9 s is too early and 2 s places one
		// glider.
		s.startingTime = s.millis() - 1900;
		s.draw();
		assertEquals(0, cells(0).size());
		s.startingTime = s.millis() - 2000;
		s.draw();
		assertEquals(5, cells(0).size());
		int[] b = box(cells(0));
		assertTrue(b[0] >= 248 && b[1] >= 247 && b[2] <= 251 && b[3] <= 250);
		assertEquals(1, s.glider_counter);
		key('g');
		assertEquals(0, s.glider);
		empty();
		key('G');
		assertEquals(2, s.glider);
		assertTrue(s.purple);
		s.startingTime = s.millis() - 2000;
		s.draw();
		assertEquals(5, cells(0).size());
		assertEquals(5, cells(4).size());
	}

	@Test
	void theHundredthGliderIsPlacedAndSwitchesGlidersOff() {
		sketch();
		key('g');
		// With the counter at 98 the call places the 99th glider and gliders stay on; the next
		// call places the 100th and resets both fields to 0.
		s.glider_counter = 98;
		s.Glider();
		assertEquals(1, s.glider);
		empty();
		s.Glider();
		assertEquals(List.of(0, 0), List.of(s.glider, s.glider_counter));
		assertEquals(5, cells(1).size());
	}

	@Test
	void rPlacesAnRPentominoAtThePointer() {
		sketch();
		// Offsets from the pointer: (1,0), (2,0), (0,1), (1,1) and (1,2).
		assertEquals(Set.of(List.of(101, 200), List.of(102, 200), List.of(100, 201), List.of(101, 201),
				List.of(101, 202)), place('r', 100, 200));
		purpleTwin('R', 5);
	}

	@Test
	void patternsAtThePointerAreMovedInsideNearTheRightAndBottomEdges() {
		sketch();
		// At (499,499) the 3 x 3 pentomino is moved so that its box ends on 499 in both
		// directions.
		assertArrayEquals(new int[] { 497, 497, 499, 499 }, box(place('r', 499, 499)));
		assertArrayEquals(new int[] { 497, 100, 499, 102 }, box(place('r', 499, 100)));
		assertArrayEquals(new int[] { 100, 497, 102, 499 }, box(place('r', 100, 499)));
		assertArrayEquals(new int[] { 464, 479, 499, 487 }, box(place('v', 480, 490)));
		Set<List<Integer>> blinker = Set.of(List.of(497, 100), List.of(498, 100), List.of(499, 100));
		assertEquals(blinker, place('o', 498, 100));
		place('O', 498, 100);
		assertEquals(blinker, cells(4));
	}

	@Test
	void lineKeysDrawAVerticalLineOfUnderAHundredCells() {
		sketch();
		key('l');
		Set<List<Integer>> line = cells(1);
		int[] b = box(line);
		assertTrue(line.size() < 100);
		// All cells share one x, and the count equals the height, so the line has no gaps.
		if (!line.isEmpty()) assertEquals(List.of(b[0], line.size()), List.of(b[2], b[3] - b[1] + 1));
		empty();
		key('L');
		assertTrue(s.purple);
		assertEquals(cells(1), cells(4));
	}

	@Test
	void kaleidoscopeDrawsAVerticalLineThroughTheCentre() {
		sketch();
		key('k');
		Set<List<Integer>> line = cells(1);
		int[] b = box(line);
		assertTrue(line.size() >= 50 && line.size() <= 498);
		// Centred on 250: for 100 cells the line runs from y 200 to 299, at x 249.
		assertEquals(List.of(249, 249, 250 - line.size() / 2, line.size()), List.of(b[0], b[2], b[1], b[3] - b[1] + 1));
	}

	@Test
	void mPlacesAMiddleweightSpaceship() {
		sketch();
		key('m');
		int[] b = box(cells(1));
		assertEquals(11, cells(1).size());
		// At most a 6 x 6 box, at least one column from the left edge.
		assertTrue(b[2] - b[0] <= 5 && b[3] - b[1] <= 5 && b[0] >= 1 && b[3] < 500);
		purpleTwin('M', 11);
	}

	@Test
	void bClearsTheCentreAndPlacesAGliderGunThere() {
		sketch();
		// Every cell alive and purple-flagged, so the cleared area shows up as zeros.
		fill(0, 4);
		key('b');
		assertArrayEquals(new int[] { 231, 231, 266, 239 }, box(cells(1)));
		assertEquals(36, cells(1).size());
		// b clears live cells in x 222..266 and y 222..250 but leaves their purple flags;
		// (221,222) lies outside the square.
		assertEquals(List.of(0, 0, 1, 1), List.of(s.world[222][222][0], s.world[266][250][0], s.world[221][222][0],
				s.world[222][222][4]));
		key('B');
		assertEquals(List.of(0, 1), List.of(s.world[222][222][4], s.world[221][222][4]));
		assertEquals(36, cells(1).size());
		// B also clears the flags in that 45 x 29 square, then flags the 36 new cells.
		assertEquals(36 + 250000 - 45 * 29, cells(4).size());
	}

	@Test
	void vPlacesAGliderGunAtThePointer() {
		sketch();
		// The gun's box is 36 wide and 9 tall, starting at the pointer.
		assertArrayEquals(new int[] { 100, 100, 135, 108 }, box(place('v', 100, 100)));
		purpleTwin('V', 36);
	}

	@Test
	void oPlacesABlinkerAtThePointerAndOInPurple() {
		sketch();
		assertEquals(Set.of(List.of(200, 100), List.of(201, 100), List.of(202, 100)), place('o', 200, 100));
		place('O', 200, 100);
		assertEquals(cells(1), cells(4));
		// After two generations (201,100) is the blinker's pivot, alive in both phases and
		// flagged, so it is painted purple.
		s.draw();
		s.draw();
		assertEquals(PURPLE, s.get(201, 100));
	}

	@Test
	void multicolourSpreadsPurpleToBirthsAndSwitchesItselfOff() {
		sketch();
		place('O', 100, 100);
		s.draw();
		// The cells born above and below the pivot inherit the purple flag from their parents.
		assertEquals(List.of(1, 1), List.of(s.world[101][99][4], s.world[101][101][4]));
		s.draw();
		assertTrue(s.purple);
		key('Z');
		assertFalse(s.purple);
		empty();
		key('o');
		// With no flagged cell left, draw() switches multicolour off by itself.
		s.purple = true;
		s.draw();
		assertFalse(s.purple);
	}

	@Test
	void zEmptiesTheWorldAndSwitchesTheOptionsOff() {
		seeded();
		key('p');
		key('G');
		s.draw();
		key('z');
		assertEquals(List.of(0, 0, false), List.of(s.rayoflight, s.glider, s.purple));
		// All five slots are cleared in every cell.
		for (int i : new int[] { 0, 1, 2, 3, 4 })
			assertEquals(0, cells(i).size());
	}

	@Test
	void numberKeysPopulateTheWorld() {
		sketch();
		String keys = "1!2@3#4$5%";
		float[] density = { 0.01f, 0.03f, 0.06f, 0.1f, 0.5f };
		for (int i = 0; i < keys.length(); i++) {
			empty();
			key(keys.charAt(i));
			// Each pair shares one density: the keys 1 and ! pick 2500 cells; repeated picks allow
			// fewer births, down to 75%.
			float picks = 250000 * density[i / 2];
			int born = cells(1).size();
			assertTrue(born <= picks && born > picks * 0.75, "key " + keys.charAt(i) + ": " + born);
		}
	}

	@Test
	void sixToEightKillRandomCells() {
		sketch();
		String keys = "6^7&8*";
		float[] density = { 0.05f, 0.1f, 0.5f };
		for (int i = 0; i < keys.length(); i++) {
			fill(0);
			key(keys.charAt(i));
			float picks = 250000 * density[i / 2];
			// Kills are counted as the cells that are no longer alive in a full world.
			int killed = 250000 - cells(0).size();
			assertTrue(killed <= picks && killed > picks * 0.75, "key " + keys.charAt(i) + ": " + killed);
		}
	}

	@Test
	void slashShowsTheLittleGalaxyAndQuestionMarkARandomBackground() {
		sketch();
		key('/');
		s.draw();
		assertEquals(back(0), s.get(0, 0));
		key('?');
		s.draw();
		assertTrue(List.of(back(1), back(2), back(3), back(4)).contains(s.get(0, 0)));
	}

	@Test
	void leftClickAndDragClearTheSquareAndRightClickTogglesTheCursor() {
		sketch();
		fill(0, 1, 4);
		click(PApplet.LEFT, 10, 20);
		// A left click at (10,20) clears a 16 x 16 square, x 10..25 and y 20..35, in slots 0, 1
		// and 4.
		assertEquals(250000 - 256, cells(0).size());
		assertEquals(cells(0), cells(1));
		assertEquals(List.of(0, 1, 1, 0), List.of(s.world[25][35][0], s.world[26][35][0], s.world[25][36][0],
				s.world[25][35][4]));
		click(PApplet.RIGHT, 100, 100);
		assertFalse(s.cursor_show);
		// While the cursor is hidden, a left click clears nothing.
		click(PApplet.LEFT, 100, 100);
		assertEquals(250000 - 256, cells(0).size());
		click(PApplet.RIGHT, 100, 100);
		assertTrue(s.cursor_show);
		s.mouseDragged();
		// A drag at (100,100) clears another 16 x 16 square.
		assertEquals(250000 - 512, cells(0).size());
		assertEquals(250000 - 512, cells(4).size());
	}

	@Test
	void escapeEndsTheSketchAndTheMusic() throws Exception {
		Galaxies sketch = new Galaxies();
		int[] exits = { 0 };
		// PApplet ends with System.exit, which would end the test run too
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission p) {}

			public void checkExit(int status) {
				exits[0]++;
				throw new SecurityException();
			}
		});
		try {
			PApplet.runSketch(new String[] { "Galaxies" }, sketch);
			// Only once music is playing does the test show that Escape stops it.
			waitFor(() -> sketch.frameCount > 1 && sketch.player.isPlaying());
			sketch.dispatchEvent(new KeyEvent(sketch, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
					KeyEvent.VK_ESCAPE, (char) 27));
			// Exactly one exit attempt is expected from Escape.
			waitFor(() -> exits[0] == 1);
			// the closed track stands still
			int at = sketch.player.position();
			Thread.sleep(300);
			assertEquals(at, sketch.player.position());
		} finally {
			System.setSecurityManager(null);
			sketch.frame.dispose();
		}
	}
}
