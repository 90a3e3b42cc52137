/*
 * JUnit tests that start cbMIDlet headless in MicroEmulator, fill its two locator fields, fire its
 * commands directly and check the text of the Form that appears next. `stlac` sets the fields,
 * runs `prikaz` and then waits in `obrazovka` for the titled Form. `prikaz` and `pole` reach the
 * MIDlet's private Command fields by reflection. Each test leaves the MIDlet on some screen, and
 * `ukonci` destroys it so the next test gets a fresh instance.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.CommonInterface;
import org.microemu.app.Headless;

// Kazdy test spusti cbMIDlet v MicroEmulatori tak ako telefon, s prazdnym RecordStore.
public class cbMIDletTest {

    private cbMIDlet midlet;

    @Before
    public void spusti() throws Exception {
        // The in-memory RMS gives every test an empty RecordStore, so the starting values come
        // from the MIDlet's defaults.
        Headless.main(new String[] {"--usesystemclassloader", "--rms", "memory", "cbMIDlet"});
        midlet = (cbMIDlet) MIDletBridge.getCurrentMIDlet();
        // Blocks until the main form replaces the splash; tests that read fields before this would
        // see the Alert as the current screen.
        obrazovka("CB_Lokator");
    }

    // ukonci MIDlet, aby svoje lokatory ulozil sem a nie do RecordStore dalsieho testu
    @After
    public void ukonci() {
        midlet.notifyDestroyed();
    }

    @Test
    public void start() throws Exception {
        Form frm = obrazovka("CB_Lokator");
        // These are the defaults shown when nothing was saved earlier.
        assertEquals("JN98DH", ((TextField) frm.get(0)).getString());
        assertEquals("JN98XX", ((TextField) frm.get(1)).getString());
        assertNotNull(((ImageItem) frm.get(2)).getImage());
    }

    @Test
    public void vzdialenost() throws Exception {
        String vysledok = stlac("JN98DH", "JO00AA", "cmdVzdalenost", "Vysledok");
        assertTrue(vysledok, vysledok.contains("vzdialenost: 1337 km"));
        assertTrue(vysledok, vysledok.contains("azimut: 285\u00b0"));
        // Returns to the main form so the next `stlac` fires its command from the screen that owns
        // the text fields.
        stlac(null, null, "cmdBack", "CB_Lokator");

        // Two identical locators give zero distance, and the result then carries the smiley
        // suffixes.
        vysledok = stlac("JN98DH", "JN98DH", "cmdVzdalenost", "Vysledok");
        assertTrue(vysledok, vysledok.contains("vzdialenost: 0 km :-)"));
        assertTrue(vysledok, vysledok.contains("azimut: 0\u00b0 :-)"));
    }

    @Test
    public void suradnice() throws Exception {
        String vysledok = stlac("GG00DD", "JO00AA", "cmdSouradnice", "Vysledok");
        String[] ocakavane = {"29\u00b0 52' 30'' juznej sirky", "59\u00b0 45' 0'' zapadnej dlzky",
                              "50\u00b0 0' 0'' severnej sirky", "0\u00b0 0' 0'' vychodnej dlzky"};
        int poz = 0;
        for (int i = 0; i < ocakavane.length; i++) {
            // Searching from the previous match position also checks the order: first point
            // latitude and longitude, then the second point.
            poz = vysledok.indexOf(ocakavane[i], poz);
            assertTrue(vysledok, poz >= 0);
        }
    }

    @Test
    public void vyhlaskujSK() throws Exception {
        // Only the first locator is spelled, so the second field is left as it is.
        String vysledok = stlac("jn98dh", null, "cmdVyhlaskujcz", "Vysledok");
        assertTrue(vysledok, vysledok.startsWith(" Josef Norbert 98 David Helena\n"));
    }

    @Test
    public void vyhlaskujENG() throws Exception {
        String vysledok = stlac("jn98dh", null, "cmdVyhlaskujeng", "Vysledok");
        assertTrue(vysledok, vysledok.startsWith(" Juliett November 98 Delta Hotel\n"));
    }

    @Test
    public void mapa() throws Exception {
        prikaz("cmdMapa");
        MyCanvas mc = null;
        // Polls up to 100 times with 50 ms pauses, about 5 s; the sleep in the update clause runs
        // only after a check fails.
        for (int i = 0; i < 100 && mc == null; i++, Thread.sleep(50))
            if (midlet.display.getCurrent() instanceof MyCanvas)
                mc = (MyCanvas) midlet.display.getCurrent();
        assertNotNull("Mapa sa nezobrazila", mc);

        int[] pred = cervene(mc);
        mc.keyPressed(-4);
        int[] po = cervene(mc);
        // With no red pixel at all, `cervene` returns {MAX_VALUE, -1}, so this also catches an
        // empty drawing.
        assertTrue("ziadne cervene miesta", pred[0] < pred[1]);
        // Key code -4 must move the whole red area 20 pixels left: for example, columns 100..130
        // become 80..110.
        assertEquals(pred[0] - 20, po[0]);
        assertEquals(pred[1] - 20, po[1]);
    }

    @Test
    public void oProgramu() throws Exception {
        prikaz("cmdProgram");
        String text = ((StringItem) obrazovka("O Programe").get(0)).getText();
        assertEquals(midlet.oprogramu(), text);
        assertTrue(text, text.contains("Verzia programu: 5.60"));
    }

    @Test
    public void kontrolaVstupu() throws Exception {
        String[][] pripady = {
            {"ZN98DH", "JN98XX", "  Lokator 1: na pozicii 1 musi byt znak v rozsahu A-R !\n"},
            {"JN98DH", "JNA8DH", "  Lokator 2: na pozicii 3 musi byt cislo v rozsahu 0-9 !\n"},
            {"JN98DY", "JN98XX", "  Lokator 1: na pozicii 6 musi byt znak v rozsahu A-X !\n"},
            {"JN98DH", "",       null},
        };
        for (int i = 0; i < pripady.length; i++) {
            String sprava = stlac(pripady[i][0], pripady[i][1], "cmdVzdalenost", "Chyba");
            if (pripady[i][2] != null)
                assertEquals(pripady[i][2], sprava);
            StringItem nums = (StringItem) pole("nums");
            // After a rejected input, the `nums` item must hold no text.
            assertTrue(nums.getText() == null || nums.getText().length() == 0);
            stlac(null, null, "cmdMSGBK", "CB_Lokator");
        }
    }

    @Test
    public void exitUlozLokatory() throws Exception {
        midlet.txtFrom.setString("JO00AA");
        midlet.txtTo.setString("GG00DD");
        prikaz("cmdExit");
        // ako "Start" v spustaci MicroEmulatora
        ((CommonInterface) MIDletBridge.getMicroEmulator()).initMIDlet(true);
        for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() == midlet; i++)
            Thread.sleep(50);
        midlet = (cbMIDlet) MIDletBridge.getCurrentMIDlet();
        Form frm = obrazovka("CB_Lokator");
        assertEquals("JO00AA", ((TextField) frm.get(0)).getString());
        assertEquals("GG00DD", ((TextField) frm.get(1)).getString());
    }

    // zada lokatory (null necha pole), stlaci prikaz a vrati text formulara, ktory sa ukaze
    private String stlac(String lok1, String lok2, String cmd, String titul) throws Exception {
        if (lok1 != null) midlet.txtFrom.setString(lok1);
        if (lok2 != null) midlet.txtTo.setString(lok2);
        prikaz(cmd);
        Form frm = obrazovka(titul);
        // Gives null when the form's first item is not a StringItem, so callers that only need the
        // screen ignore the value.
        return frm.get(0) instanceof StringItem ? ((StringItem) frm.get(0)).getText() : null;
    }

    private void prikaz(String cmd) throws Exception {
        midlet.commandAction((Command) pole(cmd), midlet.display.getCurrent());
    }

    private Object pole(String meno) throws Exception {
        // `getDeclaredField` finds only fields declared in cbMIDlet itself, not inherited ones.
        Field f = cbMIDlet.class.getDeclaredField(meno);
        f.setAccessible(true);
        return f.get(midlet);
    }

    // caka na formular s tymto titulom (uvodne Alert trva 4 s)
    private Form obrazovka(String titul) throws Exception {
        // Waits at most 200 × 50 ms, about 10 s, which covers the splash delay.
        for (int i = 0; i < 200; i++, Thread.sleep(50)) {
            Displayable d = midlet.display.getCurrent();
            if (d instanceof Form && titul.equals(d.getTitle()))
                return (Form) d;
        }
        fail("Nezobrazil sa formular " + titul + ", ale " + midlet.display.getCurrent());
        // `fail` throws, so this return only satisfies the compiler.
        return null;
    }

    // nakresli mapu do obrazka a vrati najlavejsi a najpravejsi x cervenych bodov
    private int[] cervene(MyCanvas mc) {
        Image img = Image.createImage(mc.getWidth(), mc.getHeight());
        mc.paint(img.getGraphics());
        int[] rgb = new int[mc.getWidth() * mc.getHeight()];
        img.getRGB(rgb, 0, mc.getWidth(), 0, 0, mc.getWidth(), mc.getHeight());
        int[] x = {Integer.MAX_VALUE, -1};
        for (int i = 0; i < rgb.length; i++)
            if ((rgb[i] & 0xFFFFFF) == 0xFF0000) {
                // The array is row-major, so the column is the index modulo the width: with width
                // 240, index 500 is x = 20.
                x[0] = Math.min(x[0], i % mc.getWidth());
                x[1] = Math.max(x[1], i % mc.getWidth());
            }
        return x;
    }
}
