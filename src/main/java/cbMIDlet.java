/*
 * Runs a phone app that takes two six-character Maidenhead-style locators, checks them and turns
 * them into a great-circle distance and azimuth, degree-minute-second coordinates, or spelled-out
 * words for the letters in two word lists. Every command from every screen arrives in
 * commandAction, which runs checkinput before any calculation and, only when it passes, writes the
 * returned text into the shared result item and shows the result form. Each calculation parses the
 * two text fields again on its own and reports exceptions through the shared error form and its
 * message item. The two locator strings are loaded from a record store in startApp and written
 * back in destroyApp, which the exit commands call before notifyDestroyed.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import ral.Real;

/**
 * Acts as both the MIDlet and the single CommandListener for every form and for the map canvas, so
 * every screen change goes through commandAction.
 */
public class cbMIDlet extends MIDlet implements CommandListener  {

    /**
     * Fetched in startApp and again in mapa, and used for every screen switch. It is public, so
     * code outside this class can reach it.
     */
    public Display                  display;

    /**
     * commandAction compares commands by object identity, so each needs its own instance. cmdExit
     * sits on the input form and cmdExit2 on the result and about forms, and both lead to the same
     * save-then-exit path.
     */
    private Command                 cmdExit
                                  , cmdVzdalenost
                                  , cmdSouradnice
                                  , cmdVyhlaskujcz
                                  , cmdVyhlaskujeng
                                  , cmdMapa
                                  , cmdProgram
                                  , cmdExit2;

    /**
     * cmdBack is shared by the result and about forms, and cmdBack2 is attached to each new canvas
     * in mapa. Both return to the input form.
     */
    public  Command                 cmdBack
                                  , cmdBack2;

    /**
     * frmInput holds the two locator fields and the logo. frmOutput shows calculation text through
     * nums, and frmProgram shows the about text through omne.
     */
    private Form                    frmInput
                                  , frmOutput
                                  , frmProgram;

    /**
     * nums is refilled by each calculation command. omne gets the oprogramu text each time the
     * about command fires.
     */
    private StringItem              nums
                                  , omne;

    /**
     * Error screen shared by checkinput and every calculation. Its only command, cmdMSGBK, returns
     * to the input form.
     */
    private Form                    frmmsg;

    /**
     * Each setText replaces the previous text, so the error form shows only the latest message.
     */
    private StringItem              strmsg;

    private Command                 cmdMSGBK;


    /**
     * Replaced by a new canvas on every map command, so no canvas object is reused between visits.
     */
    private MyCanvas                mc;

    /**
     * Read directly by every calculation and by destroyApp. navrat replaces both references with
     * new fields.
     */
    public TextField                txtFrom
                                  , txtTo;

    /**
     * Starting text for the locator fields: the defaults, replaced by the saved pair when the
     * record store has a record. navrat builds its fields from these, not from what the user last
     * typed.
     */
    private String                  temp1
                                  , temp2;

    /**
     * Holds the azimuth in degrees from the azimuth branches of vzdalenost before it is rounded.
     * As a field it keeps its value between calls.
     */
    private Real                    smer1 = new Real();

    /**
     * Builds all commands and forms, fills the locator fields from storage or from the defaults,
     * then shows a splash alert before the input form. Any exception while reading storage is
     * swallowed, so a missing or unreadable record leaves the default locators in place.
     */
    public void startApp() {

        display      = Display.getDisplay(this);

        // All commands use priority 1. Their type (BACK, SCREEN or EXIT) tells the device what
        // kind of action each one is.
        cmdBack      = new Command("Zpet"            , Command.BACK   , 1);
        cmdVzdalenost= new Command("Vzdialenost"     , Command.SCREEN , 1);
        cmdSouradnice= new Command("Suradnice"       , Command.SCREEN , 1);
        cmdVyhlaskujcz=new Command("Vyhlaskuj SK"    , Command.SCREEN , 1);
        cmdVyhlaskujeng=new Command("Vyhlaskuj ENG"  , Command.SCREEN , 1);
        cmdBack2     = new Command("Zpet"            , Command.BACK   , 1);
        cmdMapa      = new Command("Mapa"            , Command.SCREEN , 1);
        cmdProgram   = new Command("O Programe"      , Command.SCREEN , 1);
        cmdExit2     = new Command("Exit"            , Command.EXIT   , 1);
        cmdExit      = new Command("Exit"            , Command.EXIT   , 1);

        cmdMSGBK     = new Command("Zpet"            , Command.BACK   , 1);

        // Only the title is set here; the message item and back command are attached further down.
        frmmsg       = new Form("Chyba");

        // Left empty here; commandAction fills it with the about text on demand.
        omne         = new StringItem(null,null);                         // program

        frmProgram   = new Form("O Programe");
        frmProgram   .append(omne);
        frmProgram   .addCommand(cmdBack);
        frmProgram   .addCommand(cmdExit2);
        frmProgram   .setCommandListener(this);

        frmInput     = new Form("CB_Lokator");

        // Used when the store has no record or reading it throws before these are reassigned.
        temp1 = "JN98DH"; //default key fill txtFrom
        temp2 = "JN98XX"; //default key fill txtTo

        try{
            // The second argument creates the store on first run, so a fresh install finds zero
            // records and keeps the defaults.
            RecordStore rs = RecordStore.openRecordStore("CB_Lokator",true);
            if (rs.getNumRecords() > 0)
            {
                // destroyApp writes the pair as two writeUTF strings, the first locator first, so
                // they are read back in that same order.
                byte[] data = rs.getRecord(1);
                ByteArrayInputStream bis = new ByteArrayInputStream(data);
                DataInputStream dis = new DataInputStream(bis);

                // If the second read throws, temp1 already holds the stored value while temp2
                // keeps its default.
                temp1 = dis.readUTF();
                temp2 = dis.readUTF();

                bis=null;
            }
        }
        catch (Exception e)
        {
        }

        // Maximum size 20 with constraint ANY, so the field accepts any text. Length and
        // characters are enforced only by checkinput.
        txtFrom      = new TextField("Zadaj Lokator 1:",temp1,20,TextField.ANY);
        txtTo        = new TextField("Zadaj Lokator 2:",temp2, 20,TextField.ANY);

        // Text a calculation places here becomes the body of the result form.
        nums         = new StringItem(null,null);                         // vzdialenost,azimut, suradnice

        // Not appended to any form yet; frmmsg receives it further down, after its command is
        // added.
        strmsg       = new StringItem(null,null);

        Image logoCB = null;
        ImageItem logo = null;

        // The input form carries every action. commandAction validates the input before each
        // calculation command runs.
        frmInput.addCommand(cmdVzdalenost);
        frmInput.addCommand(cmdSouradnice);
        frmInput.addCommand(cmdVyhlaskujcz);
        frmInput.addCommand(cmdVyhlaskujeng);
        frmInput.addCommand(cmdMapa);
        frmInput.addCommand(cmdProgram);
        frmInput.addCommand(cmdExit);
        frmInput.setCommandListener(this);
        frmInput.append(txtFrom);
        frmInput.append(txtTo);

        // Result screen; its body is nums, rewritten by each calculation.
        frmOutput    = new Form("Vysledok");

        frmOutput.append(nums);
        frmOutput.addCommand(cmdBack);
        frmOutput.addCommand(cmdExit2);
        frmOutput.setCommandListener(this);

        // Back on the error form goes to the input form, so the user can correct the locators that
        // failed.
        frmmsg.addCommand(cmdMSGBK);
        frmmsg.append(strmsg);
        frmmsg.setCommandListener(this);


        // If the image resource cannot be loaded, the IOException is ignored and logo stays null.
        try
        {
            logoCB = Image.createImage("/logo2.png");
            logo = new ImageItem(null, logoCB, ImageItem.LAYOUT_CENTER, "CB_Lokator");
        }
        catch(IOException e)
        {
        }

        frmInput.append(logo);

        // Info alert shown with a 4000 ms timeout.
        Alert alert = new Alert("CB_Lokator","www.author.example",null,AlertType.INFO);
        alert.setTimeout(4000);

        // setCurrent with an alert and a next screen shows the alert first and switches to the
        // input form by itself when the alert times out.
        display.setCurrent(alert,frmInput);
    }

    /**
     * Nothing is released or saved on pause; the locators are stored only when destroyApp runs.
     */
    public void pauseApp() {

    }

    /**
     * Creates fresh locator fields from temp1 and temp2 and fresh nums and strmsg items, appends
     * the fields and a logo to the existing input form, and shows it. Because the fields are new
     * objects, later calculations and destroyApp read these. Re-adding commands the form already
     * holds has no effect in MIDP.
     */
    public void navrat() {
        txtFrom      = new TextField("Zadaj Lokator 1:",temp1,20,TextField.ANY);
        txtTo        = new TextField("Zadaj Lokator 2:",temp2, 20,TextField.ANY);

        // These replace the references only; nothing here appends them to frmOutput or frmmsg.
        nums         = new StringItem(null,null);

        strmsg       = new StringItem(null,null);

        Image logoCB = null;
        ImageItem logo = null;

        frmInput.addCommand(cmdVzdalenost);
        frmInput.addCommand(cmdSouradnice);
        frmInput.addCommand(cmdVyhlaskujcz);
        frmInput.addCommand(cmdVyhlaskujeng);
        frmInput.addCommand(cmdMapa);
        frmInput.addCommand(cmdProgram);
        frmInput.addCommand(cmdExit);
        frmInput.setCommandListener(this);
        frmInput.append(txtFrom);
        frmInput.append(txtTo);

        try
        {
            logoCB = Image.createImage("/logo2.png");
            logo = new ImageItem(null, logoCB, ImageItem.LAYOUT_CENTER, "CB_Lokator");
        }
        catch(IOException e)
        {
        }

        // Appended after the fields, so the logo appears below the new pair of locators.
        frmInput.append(logo);

        display.setCurrent(frmInput);


    }

    /**
     * Serialises the current text of both fields as two UTF strings and stores them, replacing
     * record 1 when the store has any record and adding one otherwise. Any exception is swallowed,
     * so the exit path still continues.
     */
    public void destroyApp(boolean unconditional) {
        try
        {
            RecordStore rs = RecordStore.openRecordStore("CB_Lokator",true);

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(bos);

            // Written in the order startApp reads them back.
            dos.writeUTF( txtFrom.getString());
            dos.writeUTF( txtTo.getString());
            byte[] recData = bos.toByteArray();
            // On the first save the store is empty, so addRecord creates the record. Later saves
            // overwrite record 1, the one startApp reads.
            if (rs.getNumRecords() > 0)
            {
                rs.setRecord(1, recData, 0, recData.length);
            }
            else
            {
                rs.addRecord(recData, 0, recData.length);
            }

            bos=null;
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Dispatches on the identity of the command object; the displayable argument is not consulted
     * because each command is tied to one purpose.
     */
    public void commandAction(Command c, Displayable s) {

        // notifyDestroyed does not make the platform call destroyApp, so the locators are saved
        // explicitly first.
        if (c == cmdExit || c == cmdExit2) {
          destroyApp(false);
          notifyDestroyed();
        }
        else if (c == cmdVzdalenost) {
            // On failure checkinput has already shown the error form, so nothing more happens here
            // when it returns false.
            if (checkinput() == true) {
              nums.setText( vzdalenost());
              display.setCurrent(frmOutput);
            }
        }
        else if (c == cmdSouradnice) {
            if (checkinput() == true) {
                // Coordinates replace whatever distance or spelling text nums held before.
                nums.setText( souradnice());
              display.setCurrent(frmOutput);
            }
        }
        else if (c == cmdMapa) {
            if (checkinput() == true) {
              // mapa switches to its own canvas instead of using frmOutput.
              mapa();
            }
        }
        else if (c == cmdProgram) {
          // The about text is rebuilt on each request.
          omne.setText(oprogramu());
          display.setCurrent(frmProgram);
        }
        else if (c == cmdVyhlaskujcz) {
            if (checkinput() == true) {
                // The spelling commands also go through checkinput, which keeps the letter lookups
                // inside the filled part of the word table.
                nums.setText( vyhlaskujcz());
                display.setCurrent(frmOutput);
            }

        }
        else if (c == cmdVyhlaskujeng) {
            if (checkinput() == true) {
                nums.setText( vyhlaskujeng());
                display.setCurrent(frmOutput);
            }

        }
        else if (c == cmdBack2) {
            // All three back commands lead to the input form, which keeps whatever text the user
            // entered.
            display.setCurrent(frmInput);
        }
        else if (c == cmdBack) {
            display.setCurrent(frmInput);
        }
        else if (c == cmdMSGBK) {
            display.setCurrent(frmInput);
        }
    }


    /**
     * Returns true only when both fields hold exactly six characters in the locator pattern: two
     * letters A-R, two digits, then two letters A-X, compared after upper-casing. Each failing
     * check sets strmsg and clears isok. Later checks still run, so the message shown is that of
     * the last failure found. On failure the error form becomes current.
     */
    private boolean checkinput() {

        boolean isok = true;

        // Positions 1-2 use only the first 18 letters (A-R), through length2 = 24 - 6. Positions
        // 5-6 use all 24 letters (A-X).
        String letters  = "ABCDEFGHIJKLMNOPQRSTUVWX";
        String digits   = "0123456789";
        // Each flag starts at 1 and is cleared when its character is found in the allowed set. A
        // flag still at 1 after its loop means that position failed.
        int
            k
          , l1       = 1
          , l2       = 1
          , l3       = 1
          , l4       = 1
          , l5       = 1
          , l6       = 1
          , l7       = 1
          , l8       = 1
          , l9       = 1
          , l10      = 1
          , l11      = 1
          , l12      = 1;

        // Upper-casing lets lower-case input such as jn98dh pass the letter checks.
        String from = txtFrom.getString().toUpperCase();
        String to   = txtTo.getString().toUpperCase();

        int length   = letters.length();
        int length2  = length - 6;
        int length3  = digits.length();

        try{

            // The length test uses the raw field text; upper-casing does not change the length.
            if (txtFrom.getString().length()<=5) {              //pocet znakov LOC1 < 6 ?
                strmsg.setText("  Lokator 1 musi mat 6 znakov !");
                isok = false;
            }
            else if (txtFrom.getString().length()>6 && (isok))  { //pocet znakov LOC1 > 6 ?
                strmsg.setText("  Lokator 1 musi mat 6 znakov !");
                isok = false;

            }
            else if (txtTo.getString().length()<=5 && (isok))   { //pocet znakov LOC2 < 6?
                strmsg.setText("  Lokator 2 musi mat 6 znakov !");
                isok = false;
            }
            else if (txtTo.getString().length()>6 && (isok)){     //pocet znakov LOC2 > 6?
                strmsg.setText("  Lokator 2 musi mat 6 znakov !");
                isok = false;
            }


            // 0 - 1

            for(k=0;k<length2;k++)
                if (from.charAt(0)==letters.charAt(k))
                    l1 = 0;
            // Example: for JN98DH, 'J' is found at index 9, below 18, so l1 becomes 0. An 'S' is
            // not among A-R, so l1 stays 1 and this message is set.
            if (l1!=0){
                strmsg.setText("  Lokator 1: na pozicii 1 musi byt znak v rozsahu A-R !\n");
                isok = false;
            }


            // 1 - 2

            for(k=0;k<length2;k++)
                if (from.charAt(1)==letters.charAt(k))
                    l2 = 0;
            if (l2!=0){
                strmsg.setText("  Lokator 1: na pozicii 2 musi byt znak v rozsahu A-R !\n");
                isok = false;
            }


            // 2 - 3

            for(k=0;k<length3;k++)
                if (from.charAt(2)==digits.charAt(k))
                    l3 = 0;
            // Digits are checked by scanning the ten characters of digits, so only 0-9 clear the
            // flag.
            if (l3!=0){
                strmsg.setText("  Lokator 1: na pozicii 3 musi byt cislo v rozsahu 0-9 !\n");
                isok = false;
            }


            // 3 - 4

            for(k=0;k<length3;k++)
                if (from.charAt(3)==digits.charAt(k))
                    l4 = 0;
            if (l4!=0){
                strmsg.setText("  Lokator 1: na pozicii 4 musi byt cislo v rozsahu 0-9 !\n");
                isok = false;
            }


            // 4 - 5

            for(k=0;k<length;k++)
                if (from.charAt(4)==letters.charAt(k))
                    l5 = 0;
            // Here the whole letters string is scanned, so 'X' (index 23) is accepted at position
            // 5 but would fail at positions 1-2.
            if (l5!=0){
                strmsg.setText("  Lokator 1: na pozicii 5 musi byt znak v rozsahu A-X !\n");
                isok = false;
            }


            // 5 - 6

            for(k=0;k<length;k++)
                if (from.charAt(5)==letters.charAt(k))
                    l6 = 0;
            if (l6!=0){
                strmsg.setText("  Lokator 1: na pozicii 6 musi byt znak v rozsahu A-X !\n");
                isok = false;
            }


            // 0 - 1

            for(k=0;k<length2;k++)
                if (to.charAt(0)==letters.charAt(k))
                    l7 = 0;
            // The second locator goes through the same six checks, with its own flags l7 to l12.
            if (l7!=0){
                strmsg.setText("  Lokator 2: na pozicii 1 musi byt znak v rozsahu A-R !\n");
                isok = false;
            }


            // 1 - 2

            for(k=0;k<length2;k++)
                if (to.charAt(1)==letters.charAt(k))
                    l8 = 0;
            if (l8!=0){
                strmsg.setText("  Lokator 2: na pozicii 2 musi byt znak v rozsahu A-R !\n");
                isok = false;
            }


            // 2 - 3

            for(k=0;k<length3;k++)
                if (to.charAt(2)==digits.charAt(k))
                    l9 = 0;
            if (l9!=0){
                strmsg.setText("  Lokator 2: na pozicii 3 musi byt cislo v rozsahu 0-9 !\n");
                isok = false;
            }


            // 3 - 4

            for(k=0;k<length3;k++)
                if (to.charAt(3)==digits.charAt(k))
                    l10 = 0;
            if (l10!=0){
                strmsg.setText("  Lokator 2: na pozicii 4 musi byt cislo v rozsahu 0-9 !\n");
                isok = false;
            }


            // 4 - 5

            for(k=0;k<length;k++)
                if (to.charAt(4)==letters.charAt(k))
                    l11 = 0;
            if (l11!=0){
                strmsg.setText("  Lokator 2: na pozicii 5 musi byt znak v rozsahu A-X !\n");
                isok = false;
            }


            // 5 - 6

            for(k=0;k<length;k++)
                if (to.charAt(5)==letters.charAt(k))
                    l12 = 0;
            if (l12!=0){
                strmsg.setText("  Lokator 2: na pozicii 6 musi byt znak v rozsahu A-X !\n");
                isok = false;
            }

            // A single switch to the error form after all checks, whichever of them failed.
            if (isok==false){
                display.setCurrent(frmmsg);
            }




        }catch (Exception e) {

            // Reached when a field has fewer than six characters, because the position checks run
            // even after a length failure and charAt goes past the end. The length message is then
            // replaced by this one.
            isok = false;
            strmsg.setText("  Chyba v kontrole Lokatoru: "+e.getMessage());
            display.setCurrent(frmmsg);

        }

        return isok;
    }


    /**
     * Builds the fixed about text for frmProgram from string constants; it takes no input.
     */
    public String oprogramu() {
       StringBuffer oprogramu = new StringBuffer();

       oprogramu.append(" Vyrobil Jan Novak as. Jan Sever (JO00AA, kanal 35) 2009.");

       oprogramu.append(" Verzia programu: 5.60 Grand Edition NS60SK");

       oprogramu.append("\n\n Program CB_Lokator by nevznikol bez Martina, Petra Kovaca a bez pouzitia kniznic ral.Real. Slovesky preklad urobil Milan.");

       oprogramu.append(" Velmi im dakujem za spolupracu !!!!!");

       oprogramu.append("\n\n Copyright (c) Jan Novak, Vsetky Prava Vyhradene www.author.example\n\n");

       return oprogramu.toString();
    }

    /**
     * Parses both locators to the south-west corner of their subsquare in degrees, then uses the
     * spherical law of cosines for distance and an atan-based formula for the initial bearing, all
     * in ral.Real arithmetic. Both results are rounded by reading their first decimal digit and
     * returned as two lines. On an exception the error form is shown and the text built so far,
     * possibly empty, is returned.
     */
    public String vzdalenost(){
        StringBuffer vzdalenost = new StringBuffer();

        String locFrom = txtFrom.getString();
        String locTo   = txtTo.getString();

        int StupenSirkaClick = 0;
        int StupenDlzkaClick = 0;
        int StupenSirkaTarg  = 0;
        int StupenDlzkaTarg  = 0;

        int DesiatkyLatClick = 0;
        int DesiatkyLonClick = 0;
        int DesiatkyLatTarg  = 0;
        int DesiatkyLonTarg  = 0;

        int DecSirkaClick = 0;
        int DecDlzkaClick = 0;
        int DecDlzkaTarg  = 0;
        int DecSirkaTarg  = 0;

        try
        {
            String letters  = "ABCDEFGHIJKLMNOPQRSTUVWX";
            String digits   = "0123456789";
            int
                k
              , l1       = 0
              , l2       = 0
              , l3       = 0
              , l4       = 0
              , l5       = 0
              , l6       = 0
              , l7       = 0
              , l8       = 0
              , l9       = 0
              , l10      = 0
              , l11      = 0
              , l12      = 0;

            String from = locFrom.toUpperCase();

            String to   = locTo.toUpperCase();

                // Identical locators return a fixed zero result before any trigonometry runs.
                if (from.equals(to)) {
                  vzdalenost.append("  vzdialenost: 0 km :-)\n");
                  vzdalenost.append("  azimut: 0\u00b0 :-)\n");
                  return vzdalenost.toString();
                }

            int length   = letters.length();
            // 24 - 6 = 18 limits the field letters to A-R, as checkinput does.
            int length2  = length - 6;
            int length3  = digits.length();

                // 0 - 1

                for(k=0;k<length2;k++)
                    if (from.charAt(0)==letters.charAt(k))
                    {
                        // The field letter gives longitude in 20-degree steps from -180: 'J'
                        // (index 9) gives 0.
                        DesiatkyLonClick = k * 20 - 180;
                        l1 = 1;
                        break;
                    }

                // 1 - 2

                for(k=0;k<length2;k++)
                    if (from.charAt(1)==letters.charAt(k))
                    {
                        // The field letter gives latitude in 10-degree steps from -90: 'N' (index
                        // 13) gives 40.
                        DesiatkyLatClick = k * 10 - 90;
                        l2 = 1;
                        break;
                    }

                // 2 - 3

                for(k=0;k<length3;k++)
                    if (from.charAt(2)==digits.charAt(k))
                    {
                        if (k > 9)
                          k = k - 10;
                        // Each square digit adds 2 degrees of longitude: '9' adds 18, so JN98
                        // starts at 18 degrees east.
                        StupenDlzkaClick = k * 2;
                        DesiatkyLonClick = DesiatkyLonClick + StupenDlzkaClick;
                        l3 = 1;
                        break;
                    }
                // 3 - 4
                for(k=0;k<length3;k++)
                    if (from.charAt(3)==digits.charAt(k))
                    {
                        if (k > 9)
                          k = k - 10;
                        // Each square digit adds one whole degree of latitude: JN98 starts at 40 +
                        // 8 = 48.
                        StupenSirkaClick = k;
                        DesiatkyLatClick = DesiatkyLatClick + StupenSirkaClick;
                        l4 = 1;
                        break;
                    }

                // 4 - 5

                for(k=0;k<length;k++)
                    if (from.charAt(4)==letters.charAt(k))
                    {
                        // The subsquare index is kept as a raw count and divided by 12 later,
                        // since 24 subsquares span the 2-degree square.
                        DecDlzkaClick = k;
                        l5 = 1;
                        break;
                    }

                // 5 - 6

                for(k=0;k<length;k++)
                    if (from.charAt(5)==letters.charAt(k))
                    {
                        // Divided by 24 later, since 24 subsquares span one degree of latitude.
                        DecSirkaClick = k;
                        l6 = 1;
                        break;
                    }

                // 0 - 1

                for(k=0;k<length2;k++)
                    if (to.charAt(0)==letters.charAt(k))
                    {
                        // The target is parsed with the same steps into its own set of variables.
                        DesiatkyLonTarg = k * 20 - 180;
                        l7 = 1;
                        break;
                    }

                // 1 - 2

                for(k=0;k<length2;k++)
                    if (to.charAt(1)==letters.charAt(k))
                    {
                        DesiatkyLatTarg = k * 10 - 90;
                        l8 = 1;
                        break;
                    }

                // 2 - 3

                for(k=0;k<length3;k++)
                    if (to.charAt(2)==digits.charAt(k))
                    {
                        if (k > 9)
                          k = k - 10;
                        StupenDlzkaTarg = k * 2;
                        DesiatkyLonTarg = DesiatkyLonTarg + StupenDlzkaTarg;
                        l9 = 1;
                        break;
                    }

                // 3 - 4
                for(k=0;k<length3;k++)
                    if (to.charAt(3)==digits.charAt(k))
                    {
                        if (k > 9)
                          k = k - 10;
                        StupenSirkaTarg = k;
                        DesiatkyLatTarg = DesiatkyLatTarg + StupenSirkaTarg;
                        l10 = 1;
                        break;
                    }

                // 4 - 5

                for(k=0;k<length;k++)
                    if (to.charAt(4)==letters.charAt(k))
                    {
                        DecDlzkaTarg = k;
                        l11 = 1;
                        break;
                    }

                // 5 - 6

                for(k=0;k<length;k++)
                    if (to.charAt(5)==letters.charAt(k))
                    {
                        DecSirkaTarg = k;
                        l12 = 1;
                        break;
                    }

               // Base-10 format used by every toString below; the rounding code reads that output
               // character by character.
               Real.NumberFormat frm = new Real.NumberFormat();
              frm.base = 10;

              // Real methods such as assign, add, mul and sin change the receiver, so each
              // intermediate value gets its own variable to keep the inputs intact.
              Real pDecDlzkaClick              = new Real(DecDlzkaClick)
                  , pDecDlzkaTarg                = new Real(DecDlzkaTarg)
                  , pDecSirkaClick               = new Real(DecSirkaClick)
                  , pDecSirkaTarg                = new Real(DecSirkaTarg)
                  , pDesiatkyLatClick            = new Real(DesiatkyLatClick)
                  , pDesiatkyLatTarg             = new Real(DesiatkyLatTarg)
                  , pDesiatkyLonClick            = new Real(DesiatkyLonClick)
                  , pDesiatkyLonTarg             = new Real(DesiatkyLonTarg)
                  , p_pi                         = new Real("3.141592653589793")
                  , p180                         = new Real(180)
                  , p12                          = new Real(12)
                  , p24                          = new Real(24)
                  , p360                         = new Real(360)
                  , p63700                       = new Real(63700)
                  , p1                           = new Real(1)
                  , p10                          = new Real(10)
                  , p100                         = new Real(100)
                  , p1000                        = new Real(1000)
                  , pb                           = new Real()
                  , pg                           = new Real()
                  , pLongVzdalenost              = new Real()
                  , pool_2                       = new Real()
                  , pool_4                       = new Real()
                  , pool_5                       = new Real()
                  , pool_6                       = new Real()
                  , pool_7                       = new Real()
                  , pool_8                       = new Real()
                  , pool_9                       = new Real()
                  , pool_a                       = new Real()
                  , pool_h                       = new Real()
                  , pool_i                       = new Real()
                  , ps1                          = new Real()
                  , ps2                          = new Real()
                  , ps3                          = new Real()
                  , ps4                          = new Real()
                  , psLatClick                   = new Real()
                  , psLatTarg                    = new Real()
                  , psLonClick                   = new Real()
                  , psLonTarg                    = new Real()
                  , pVzdialenostKm               = new Real();

              // ps1 to ps4 become origin and target longitude and latitude: subsquare index over
              // 12 or 24, plus whole degrees, over 180, then times pi gives radians. For JN98DH:
              // 3/12 + 18 = 18.25 degrees longitude and 7/24 + 48 ≈ 48.2917 degrees latitude.
              ps1.assign(pDecDlzkaClick);
              ps2.assign(pDecSirkaClick);

              ps3.assign(pDecDlzkaTarg);
              ps4.assign(pDecSirkaTarg);

              ps1.div(p12);
              ps2.div(p24);

              ps3.div(p12);
              ps4.div(p24);

              ps1.add(pDesiatkyLonClick);
              ps2.add(pDesiatkyLatClick);

              ps3.add(pDesiatkyLonTarg);
              ps4.add(pDesiatkyLatTarg);

              ps1.div(p180);
              ps2.div(p180);

              ps3.div(p180);
              ps4.div(p180);

              // Multiplying by pi after the division by 180 completes the degree-to-radian
              // conversion.
              psLonClick.assign(p_pi);
              psLonClick.mul(ps1);

              psLatClick.assign(p_pi);
              psLatClick.mul(ps2);

              psLonTarg.assign(p_pi);
              psLonTarg.mul(ps3);

              psLatTarg.assign(p_pi);
              psLatTarg.mul(ps4);

              // vzdialenost po hlavnej kruznici: acos(sin*sin + cos*cos*cos(dLon)) * polomer Zeme
              pool_4.assign(psLatClick);
              pool_4.sin();

              pool_5.assign(psLatTarg);
              pool_5.sin();

              pool_6.assign(psLatClick);
              pool_6.cos();

              pool_7.assign(psLatTarg);
              pool_7.cos();


              // pool_a = sin(lat1)·sin(lat2) and pool_8 = cos(lat1)·cos(lat2) are the two products
              // in the cosine formula.
              pool_a.assign(pool_4);
              pool_a.mul(pool_5);

              pool_8.assign(pool_6);
              pool_8.mul(pool_7);

              // The longitude difference is origin minus target. cos ignores the sign here, but
              // the azimuth below uses the same order.
              pool_9.assign(psLonClick);
              pool_9.sub(psLonTarg);

              pool_2.assign(pool_9);

              pool_2.cos();
              pool_h.assign(pool_2);
              pool_h.mul(pool_8);

              pool_i.assign(pool_h);
              pool_i.add(pool_a);
              // acos of sin·sin + cos·cos·cos(dLon) yields the central angle between the points in
              // radians.
              pool_i.acos();
              // Multiplying by 63700 and then dividing by 10 scales the angle by 6370, the radius
              // the comment above refers to, giving kilometres. For example, 0.01 rad gives 63.7
              // km.
              pool_i.mul(p63700);

              pg.assign(pool_i);
              pg.div(p10);

              // pb keeps only the fractional kilometres, which the rounding step reads below.
              pLongVzdalenost.assign(pg.toInteger());
              pb.assign(pg);
              pb.sub(pLongVzdalenost);

           /////  azimuth   /////

              Real pAzimut    = new Real()
                 , p_tangnode = new Real()
                 , p_koeff    = new Real()
                 , pool5      = new Real()
                 , pool6      = new Real()
                 , pool7      = new Real()
                 , pool8      = new Real()
                 , pool9      = new Real()
                 , pool10     = new Real()
                 , pool11     = new Real()
                 , pool12     = new Real()
                 , pool13     = new Real()
                 , pool1      = new Real()
                 , pool2      = new Real()
                 , pool3      = new Real()
                 , pool4      = new Real();

              // The bearing follows atan(sin(dLon) / (cos(lat1)·tan(lat2) − sin(lat1)·cos(dLon))),
              // with dLon = lon1 − lon2. pool6 briefly holds cos(lat1) and is reused below for the
              // result in degrees.
              pool6.assign(psLatClick);
              pool6.cos();
              p_koeff.assign(psLatTarg);
              p_koeff.tan();


                pool7.assign(psLatClick);

                pool7.sin();


               pool8.assign(psLonClick);

               pool8.sub(psLonTarg);
               pool9.assign(pool8);

               pool9.cos();
               pool10.assign(pool8);

               pool10.sin();
                p_tangnode.assign(pool6);
                p_tangnode.mul(p_koeff);
                pool11.assign(pool7);
                pool11.mul(pool9);
                  pool12.assign(p_tangnode);
                  pool12.sub(pool11);
                  pool13.assign(pool10);
                  // A zero denominator would make this division fail; the exception then ends in
                  // the catch below.
                  pool13.div(pool12);
                  pAzimut.assign(pool13);
                  pAzimut.atan();


              // Both denominator terms are scaled by 1000 before comparing. The comparison picks
              // the quadrant: with a denominator of zero or more, pi is added to the atan result
              // before conversion, so the result becomes −atan in degrees. Otherwise it is 180 −
              // atan in degrees.
              pool1.assign(p_tangnode);
              pool1.mul(p1000);
              pool2.assign(pool11);
              pool2.mul(p1000);
              if(pool1.greaterEqual(pool2)){
                  pool3.assign(pAzimut);
                  pool3.add(p_pi);
                  pool4.assign(p180);
                  // 180/pi converts radians to degrees.
                  pool4.div(p_pi);

                  pool5.assign(pool3);
                  pool5.mul(pool4);

                  pool6.assign(p180);
                  pool6.sub(pool5);


              // toInteger truncates, so the range checks look at whole degrees. A raw −30.4
              // truncates to −30, passes the <= 0 test and becomes 329.6.
              int VyhodnoceniAzimut = pool6.toInteger();
                  smer1.assign(pool6);

              if (VyhodnoceniAzimut >= 360)
                smer1.sub(p360);

              if (VyhodnoceniAzimut <= 0)
                  smer1.add(p360);
              }

              // When the two scaled terms are equal, both tests hold and this branch's result is
              // the one kept in smer1.
              if(pool1.lessEqual(pool2)){
                  pool3.assign(pAzimut);
                  pool4.assign(p180);

                  pool4.div(p_pi);


                  pool5.assign(pool3);

                  pool5.mul(pool4);

                  pool6.assign(p180);

                  pool6.sub(pool5);

              // Example: a target due south has sin(dLon) = 0 and a negative denominator, so this
              // branch gives 180 − 0 = 180 degrees.
              int VyhodnoceniAzimut = pool6.toInteger();

                  smer1.assign(pool6);

              if (VyhodnoceniAzimut >= 360)
                smer1.sub(p360);

              if (VyhodnoceniAzimut <= 0)
                  smer1.add(p360);
              }

           /////  azimuth   /////

           // po desatinnej ciarke

           Real pAzimutCele     = new Real()
              , p_desCiarka     = new Real();

            // Rounds the azimuth: the fractional part times 100, plus 1, over 100, after which the
            // first decimal digit decides. 123.47 gives 0.48, digit 4, and stays 123; 123.49 gives
            // 0.50, digit 5, and becomes 124.
            pAzimutCele.assign(smer1.toInteger());
            p_desCiarka.assign(smer1);
            p_desCiarka.sub(pAzimutCele);
            p_desCiarka.mul(p100);
            p_desCiarka.add(p1);
            p_desCiarka.div(p100);

                String AzimutCiarka = p_desCiarka.toString(frm);
                // Index 2 is the first decimal digit when the text has the form 0.dd. parseInt
                // turns it into 0-9.
                char AzimutDesatina = AzimutCiarka.charAt(2);
                int AzimutDesatinaCislo = Integer.parseInt(String.valueOf(AzimutDesatina));

            if(AzimutDesatinaCislo > 4){
                 pAzimutCele.add(p1);
            }

            String AzimutVojskovy = pAzimutCele.toString(frm);


            // The distance uses the same first-digit rule without the added hundredth. 137.62 km
            // has fraction 0.62, digit 6, so 1 is added and toInteger gives 138.
            String VzdialenostCiarka = pb.toString(frm);
            char  VzdialenostDesatina = VzdialenostCiarka.charAt(2);


            int VzdialenostDesatinaCislo = Integer.parseInt(String.valueOf(VzdialenostDesatina));
                pVzdialenostKm.assign(pg);

            if(VzdialenostDesatinaCislo > 4){

                                pVzdialenostKm.add(p1);

            }

            // toInteger drops the fraction after the optional +1.
            String VzdialenostKm =String.valueOf(pVzdialenostKm.toInteger());

                    vzdalenost.append("  vzdialenost: "+VzdialenostKm+" km \n");
                  vzdalenost.append("  azimut: "+AzimutVojskovy+"\u00b0 \n");

        }
        catch (Exception e)
        {
            // The returned text is whatever was appended before the failure, and it is empty if
            // the failure came before the final appends.
            strmsg.setText("  Nastala chyba v pocitani vzdialenosti: "+e.getMessage());
            display.setCurrent(frmmsg);
            e.printStackTrace();
        }

        return vzdalenost.toString();
    }

    /**
     * Builds a new canvas bound to this MIDlet for the map view, gives it cmdBack2 and routes its
     * commands back here, so its back command returns to the input form.
     */
    public void mapa() {
        // getDisplay returns the Display belonging to this MIDlet, so this is the same object
        // startApp stored.
        display = Display.getDisplay(this);

        mc = new MyCanvas(this);
        mc.addCommand(cmdBack2);
        mc.setCommandListener(this);
        display.setCurrent(mc);
    }


  /**
   * Converts both locators to the south-west corner of their subsquare and formats each point as a
   * latitude line and then a longitude line, in degrees, minutes and truncated seconds with a
   * hemisphere word. A dashed line separates the two points. Unlike vzdalenost, identical locators
   * are not short-circuited.
   */
  public String souradnice() {

        StringBuffer sGPS = new StringBuffer();
        String locFrom = txtFrom.getString();
        String locTo   = txtTo.getString();
        int DesiatkyLatClick = 0;
        int DesiatkyDlzkaClick = 0;
        int DesiatkyLatTarg  = 0;
        int DesiatkyDlzkaTarg  = 0;
        try {
            String letters  = "ABCDEFGHIJKLMNOPQRSTUVWX";
            String digits   = "0123456789";
            int
                k
              , l1       = 0
              , l2       = 0
              , l3       = 0
              , l4       = 0
              , l5       = 0
              , l6       = 0
              , l7       = 0
              , l8       = 0
              , l9       = 0
              , l10      = 0
              , l11      = 0
              , l12      = 0;

            String from = locFrom.toUpperCase();
            String to   = locTo.toUpperCase();

            // Every D/M/S part below is printed through this base-10 format.
            Real.NumberFormat frm = new Real.NumberFormat();
            frm.base = 10;
            Real p60 = new Real(60);

            int length   = letters.length();
            int length2  = length - 6;
            int length3  = digits.length();

                // 0 - 1
                // z desiatiek na stupne
                //
                for(k=0;k<length2;k++)
                    if (from.charAt(0)==letters.charAt(k))
                    {
                        // The same field and square steps as in vzdalenost: 20 degrees per
                        // longitude letter from -180 and 10 degrees per latitude letter from -90.
                        DesiatkyDlzkaClick = k * 20 - 180;
                        l1 = 1;
                        break;
                    }

                // 1 - 2

                for(k=0;k<length2;k++)
                    if (from.charAt(1)==letters.charAt(k))
                    {
                        DesiatkyLatClick = k * 10 - 90;
                        l2 = 1;
                        break;
                    }

                // 2 - 3

                for(k=0;k<length3;k++)
                    if (from.charAt(2)==digits.charAt(k))
                    {
                        if (k > 9)
                          k = k - 10;
                        // Each square digit adds 2 degrees of longitude here, and each latitude
                        // digit adds 1 degree below.
                        DesiatkyDlzkaClick = DesiatkyDlzkaClick + k * 2;
                        l3 = 1;
                        break;
                    }
                // 3 - 4
                for(k=0;k<length3;k++)
                    if (from.charAt(3)==digits.charAt(k))
                    {
                        if (k > 9)
                          k = k - 10;
                        DesiatkyLatClick = DesiatkyLatClick + k;
                        l4 = 1;
                        break;
                    }

                // 5 - 6
                // sekundy sirky
                //
                for(k=0;k<length;k++)
                    if (from.charAt(5)==letters.charAt(k))
                    {
                            // Created inside the matching branch, and the loop breaks right after,
                            // so this block runs at most once per position.
                            Real p0        = new Real(0)
                               , p24       = new Real(24)
                               , pStStupen = new Real()
                               , pStupne   = new Real()
                               , pSpolu    = new Real()
                               , psX       = new Real()
                               , psY       = new Real();

                            // Latitude = whole degrees + index/24. For JN98DH: 48 + 7/24 ≈
                            // 48.2917.
                            pStupne.assign(DesiatkyLatClick);
                            pStStupen.assign(k);
                            pStStupen.div(p24);
                            pSpolu.assign(pStupne);
                            pSpolu.add(pStStupen);
                            // Negative latitudes are negated and labelled south, so the degree,
                            // minute and second parts print as positive numbers.
                            if(pSpolu.lessThan(p0))
                            {
                              psX.assign(pSpolu);
                              psX.neg();
                              Real pool13 = new Real()
                                 , pool14 = new Real()
                                 , pool15 = new Real();
                              // Degrees are the integer part, the fraction times 60 gives minutes,
                              // and the minute fraction times 60 gives seconds, truncated. 48.2917
                              // gives 48°, then 0.2917·60 = 17.5 gives 17', then 0.5·60 = 30''.
                              pool13.assign(psX.toInteger());
                              pool14.assign(psX);
                              pool14.sub(pool13);
                              pool14.mul(p60);
                              pool15.assign(pool14);
                              pool14.assign(pool14.toInteger());
                              pool15.sub(pool14);
                              pool15.mul(p60);
                              pool15.assign(pool15.toInteger());
                              sGPS.append("  "+pool13.toString(frm)+"\u00b0 "+pool14.toString(frm)+"' "+pool15.toString(frm)+"'' "+"juznej"+" sirky \n");
                            }
                            else
                            {
                                psY.assign(pSpolu);
                                Real pool13 = new Real()
                                   , pool14 = new Real()
                                   , pool15 = new Real();
                                pool13.assign(psY.toInteger());
                                pool14.assign(psY);
                                pool14.sub(pool13);
                                pool14.mul(p60);
                                pool15.assign(pool14);
                                pool14.assign(pool14.toInteger());
                                pool15.sub(pool14);
                                pool15.mul(p60);
                                pool15.assign(pool15.toInteger());
                                sGPS.append("  "+pool13.toString(frm)+"\u00b0 "+pool14.toString(frm)+"' "+pool15.toString(frm)+"'' "+"severnej"+" sirky \n");
                            }

                        // The latitude line for the first locator is written before its longitude
                        // because this loop, over position 6, runs before the one over position 5.
                        l6 = 1;
                        break;
                    }

                // 4 - 5
                // sekundy dlzky
                //
                for(k=0;k<length;k++)
                    if (from.charAt(4)==letters.charAt(k))
                    {
                            Real p0        = new Real(0)
                               , p12       = new Real(12)
                               , pStStupen = new Real()
                               , pStupne   = new Real()
                               , pSpolu    = new Real()
                               , psX       = new Real()
                               , psY       = new Real();

                            // Longitude = whole degrees + index/12. JN98DH gives 18 + 3/12 =
                            // 18.25, so 18 degrees, 15 minutes and 0 seconds east.
                            pStupne.assign(DesiatkyDlzkaClick);
                            pStStupen.assign(k);
                            pStStupen.div(p12);
                            pSpolu.assign(pStupne);
                            pSpolu.add(pStStupen);
                            // West when negative: −19.5 is printed as 19 degrees, 30 minutes and 0
                            // seconds west.
                            if(pSpolu.lessThan(p0))
                            {
                              psX.assign(pSpolu);
                              psX.neg();
                              Real pool13 = new Real()
                                 , pool14 = new Real()
                                 , pool15 = new Real();
                              pool13.assign(psX.toInteger());
                              pool14.assign(psX);
                              pool14.sub(pool13);
                              pool14.mul(p60);
                              pool15.assign(pool14);
                              pool14.assign(pool14.toInteger());
                              pool15.sub(pool14);
                              pool15.mul(p60);
                              pool15.assign(pool15.toInteger());
                              sGPS.append("  "+pool13.toString(frm)+"\u00b0 "+pool14.toString(frm)+"' "+pool15.toString(frm)+"'' "+"zapadnej"+" dlzky");
                              // The separator follows the first locator's longitude, which is its
                              // last line.
                              sGPS.append("\n ----------\n");
                            }
                            else
                            {
                                psY.assign(pSpolu);
                                Real pool13 = new Real()
                                   , pool14 = new Real()
                                   , pool15 = new Real();
                                pool13.assign(psY.toInteger());
                                pool14.assign(psY);
                                pool14.sub(pool13);
                                pool14.mul(p60);
                                pool15.assign(pool14);
                                pool14.assign(pool14.toInteger());
                                pool15.sub(pool14);
                                pool15.mul(p60);
                                pool15.assign(pool15.toInteger());
                                sGPS.append("  "+pool13.toString(frm)+"\u00b0 "+pool14.toString(frm)+"' "+pool15.toString(frm)+"'' "+"vychodnej"+" dlzky");
                                sGPS.append("\n ----------\n");
                            }

                        l5 = 1;
                        break;
                    }

                // 0 - 1

                for(k=0;k<length2;k++)
                    if (to.charAt(0)==letters.charAt(k))
                    {
                        // The target uses the same steps, kept in its own variables so the
                        // origin's values are not changed.
                        DesiatkyDlzkaTarg = k * 20 - 180;

                        l7 = 1;
                        break;
                    }

                // 1 - 2

                for(k=0;k<length2;k++)
                    if (to.charAt(1)==letters.charAt(k))
                    {
                        DesiatkyLatTarg = k * 10 - 90;

                        l8 = 1;
                        break;
                    }

                // 2 - 3

                for(k=0;k<length3;k++)
                    if (to.charAt(2)==digits.charAt(k))
                    {
                        if (k > 9)
                          k = k - 10;
                        DesiatkyDlzkaTarg = DesiatkyDlzkaTarg + k * 2;

                        l9 = 1;
                        break;
                    }

                // 3 - 4
                for(k=0;k<length3;k++)
                    if (to.charAt(3)==digits.charAt(k))
                    {
                        if (k > 9)
                          k = k - 10;
                        DesiatkyLatTarg = DesiatkyLatTarg + k;

                        l10 = 1;
                        break;
                    }

                // 5 - 6
                for(k=0;k<length;k++)
                    if (to.charAt(5)==letters.charAt(k))
                    {
                            Real p0        = new Real(0)
                               , p24       = new Real(24)
                               , pStStupen = new Real()
                               , pStupne   = new Real()
                               , pSpolu    = new Real()
                               , psX       = new Real()
                               , psY       = new Real();

                            // The target's latitude line is also written before its longitude
                            // line.
                            pStupne.assign(DesiatkyLatTarg);
                            pStStupen.assign(k);
                            pStStupen.div(p24);
                            pSpolu.assign(pStupne);
                            pSpolu.add(pStStupen);
                            if(pSpolu.lessThan(p0))
                            {
                                psX.assign(pSpolu);
                                psX.neg();
                                Real pool13 = new Real()
                                   , pool14 = new Real()
                                   , pool15 = new Real();
                                pool13.assign(psX.toInteger());
                                pool14.assign(psX);
                                pool14.sub(pool13);
                                pool14.mul(p60);
                                pool15.assign(pool14);
                                pool14.assign(pool14.toInteger());
                                pool15.sub(pool14);
                                pool15.mul(p60);
                                pool15.assign(pool15.toInteger());
                                sGPS.append("  "+pool13.toString(frm)+"\u00b0 "+pool14.toString(frm)+"' "+pool15.toString(frm)+"'' "+"juznej"+" sirky \n");
                            }
                            else
                            {
                                psY.assign(pSpolu);
                                Real pool13 = new Real()
                                   , pool14 = new Real()
                                   , pool15 = new Real();
                                pool13.assign(psY.toInteger());
                                pool14.assign(psY);
                                pool14.sub(pool13);
                                pool14.mul(p60);
                                pool15.assign(pool14);
                                pool14.assign(pool14.toInteger());
                                pool15.sub(pool14);
                                pool15.mul(p60);
                                pool15.assign(pool15.toInteger());
                                sGPS.append("  "+pool13.toString(frm)+"\u00b0 "+pool14.toString(frm)+"' "+pool15.toString(frm)+"'' "+"severnej"+" sirky \n");
                            }

                        l12 = 1;
                        break;
                    }

                // 4 - 5
                for(k=0;k<length;k++)
                    if (to.charAt(4)==letters.charAt(k))
                    {
                            Real p0        = new Real(0)
                               , p12       = new Real(12)
                               , pStStupen = new Real()
                               , pStupne   = new Real()
                               , pSpolu    = new Real()
                               , psX       = new Real()
                               , psY       = new Real();

                            pStupne.assign(DesiatkyDlzkaTarg);
                            pStStupen.assign(k);
                            pStStupen.div(p12);
                            pSpolu.assign(pStupne);
                            pSpolu.add(pStStupen);
                            if(pSpolu.lessThan(p0))
                            {
                                psX.assign(pSpolu);
                                psX.neg();
                                Real pool13 = new Real()
                                   , pool14 = new Real()
                                   , pool15 = new Real();
                                pool13.assign(psX.toInteger());
                                pool14.assign(psX);
                                pool14.sub(pool13);
                                pool14.mul(p60);
                                pool15.assign(pool14);
                                pool14.assign(pool14.toInteger());
                                pool15.sub(pool14);
                                pool15.mul(p60);
                                pool15.assign(pool15.toInteger());
                                // The target's longitude line ends with a plain newline instead of
                                // the separator, closing the output.
                                sGPS.append("  "+pool13.toString(frm)+"\u00b0 "+pool14.toString(frm)+"' "+pool15.toString(frm)+"'' "+"zapadnej"+" dlzky\n");
                            }
                            else
                            {
                                psY.assign(pSpolu);
                                Real pool13 = new Real()
                                   , pool14 = new Real()
                                   , pool15 = new Real();
                                pool13.assign(psY.toInteger());
                                pool14.assign(psY);
                                pool14.sub(pool13);
                                pool14.mul(p60);
                                pool15.assign(pool14);
                                pool14.assign(pool14.toInteger());
                                pool15.sub(pool14);
                                pool15.mul(p60);
                                pool15.assign(pool15.toInteger());
                                sGPS.append("  "+pool13.toString(frm)+"\u00b0 "+pool14.toString(frm)+"' "+pool15.toString(frm)+"'' "+"vychodnej"+" dlzky\n");
                            }

                        l11 = 1;
                        break;
                    }
        }
        catch (Exception e) {
            // On an exception the partial text built so far is still returned to the caller.
            strmsg.setText("  Nastala chyba v pocitani suradnic: "+e.getMessage());
            display.setCurrent(frmmsg);
            e.printStackTrace();
        }

        return sGPS.toString();
    }

  /**
   * Spells both locators with the words in phaz. The letters at positions 1, 2, 5 and 6 become
   * words, the two digits are copied as they are, and a dashed line separates the locators.
   */
  public String vyhlaskujcz(){
    StringBuffer zadane = new StringBuffer();
    String from = txtFrom.getString();
    String to   = txtTo.getString();
    // Indexed directly by character code. Entries 65-88 hold the words for 'A'-'X'; other indexes
    // are null, and codes of 90 or more fall outside the array and end in the catch.
    String[] phaz = new String[90];

                                              phaz[65] = "Adam";
                                              phaz[66] = "Bozena";
                                              phaz[67] = "Cyril";
                                              phaz[68] = "David";
                                              phaz[69] = "Emil";
                                              phaz[70] = "Frantisok";
                                              phaz[71] = "Gustav";
                                              phaz[72] = "Helena";
                                              phaz[73] = "Ivan";
                                              phaz[74] = "Josef";
                                              phaz[75] = "Karol";
                                              phaz[76] = "Ladislav";
                                              phaz[77] = "Maria";
                                              phaz[78] = "Norbert";
                                              phaz[79] = "Oto";
                                              phaz[80] = "Peter";
                                              phaz[81] = "Quido";
                                              phaz[82] = "Rudolf";
                                              phaz[83] = "Svatopluk";
                                              phaz[84] = "Tomas";
                                              phaz[85] = "Urban";
                                              phaz[86] = "Vaclav";
                                              phaz[87] = "Wiliam";
                                              phaz[88] = "Xaver";
    try{
        // Upper-casing makes 'j' map to the same word as 'J'.
        String poloha = from.toUpperCase(); // odvratenie na velke znaky
        String ciel = to.toUpperCase();

        char one = poloha.charAt(0);
        char two = poloha.charAt(1);
        char five = poloha.charAt(4);
        char six = poloha.charAt(5);
        char _one = ciel.charAt(0);
        char _two = ciel.charAt(1);
        char _five = ciel.charAt(4);
        char _six= ciel.charAt(5);

        // A char widens to int for indexing, so 'J' (74) picks entry 74. commandAction runs
        // checkinput first, so these positions hold letters A-X.
        String spravne1 = phaz[one];
        String spravne2 = phaz[two];
        String spravne3 = phaz[five];
        String spravne4 = phaz[six];
        String _spravne1 = phaz[_one];
        String _spravne2 = phaz[_two];
        String _spravne3 = phaz[_five];
        String _spravne4 = phaz[_six];

     // For JN98DH this line reads Josef Norbert 98 David Helena.
     zadane.append(" "+spravne1+" "+spravne2+" "+poloha.charAt(2)+""+poloha.charAt(3)+" "+spravne3+" "+spravne4);
                   zadane.append("\n ----------\n");
     zadane.append(" "+_spravne1+" "+_spravne2+" "+ciel.charAt(2)+""+ciel.charAt(3)+" "+_spravne3+" "+_spravne4+"\n");
    }catch (Exception e) {
                // Any text appended before the exception is still returned below.
                strmsg.setText("  Nastala chyba v prehlaskovani: "+e.getMessage());
                display.setCurrent(frmmsg);
            }
    return zadane.toString();
  }

  /**
   * Same layout and lookup as vyhlaskujcz, using the English spelling words in phaz.
   */
  public String vyhlaskujeng(){
    StringBuffer zadane = new StringBuffer();
    String from = txtFrom.getString();
    String to   = txtTo.getString();
    // Sized so that 'X' (88) is the highest filled index; entries below 65 stay null.
    String[] phaz = new String[90];

                                              phaz[65] = "Alfa";
                                              phaz[66] = "Bravo";
                                              phaz[67] = "Charlie";
                                              phaz[68] = "Delta";
                                              phaz[69] = "Echo";
                                              phaz[70] = "Foxtrott";
                                              phaz[71] = "Golf";
                                              phaz[72] = "Hotel";
                                              phaz[73] = "India";
                                              phaz[74] = "Juliett";
                                              phaz[75] = "Kilo";
                                              phaz[76] = "Lima";
                                              phaz[77] = "Mike";
                                              phaz[78] = "November";
                                              phaz[79] = "Oscar";
                                              phaz[80] = "Papa";
                                              phaz[81] = "Quebec";
                                              phaz[82] = "Romeo";
                                              phaz[83] = "Sierra";
                                              phaz[84] = "Tango";
                                              phaz[85] = "Uniform";
                                              phaz[86] = "Victor";
                                              phaz[87] = "Whiskey";
                                              phaz[88] = "X-Ray";
    try{
        String poloha = from.toUpperCase(); // odvratenie na velke znaky
        String ciel = to.toUpperCase();

        char one = poloha.charAt(0);
        char two = poloha.charAt(1);
        char five = poloha.charAt(4);
        char six = poloha.charAt(5);
        char _one = ciel.charAt(0);
        char _two = ciel.charAt(1);
        char _five = ciel.charAt(4);
        char _six= ciel.charAt(5);

        String spravne1 = phaz[one];
        String spravne2 = phaz[two];
        String spravne3 = phaz[five];
        String spravne4 = phaz[six];
        String _spravne1 = phaz[_one];
        String _spravne2 = phaz[_two];
        String _spravne3 = phaz[_five];
        String _spravne4 = phaz[_six];

     zadane.append(" "+spravne1+" "+spravne2+" "+poloha.charAt(2)+""+poloha.charAt(3)+" "+spravne3+" "+spravne4);
                   zadane.append("\n ----------\n");
     // For JN98DH the first line reads Juliett November 98 Delta Hotel.
     zadane.append(" "+_spravne1+" "+_spravne2+" "+ciel.charAt(2)+""+ciel.charAt(3)+" "+_spravne3+" "+_spravne4+"\n");
    }catch (Exception e) {
                strmsg.setText("  Nastala chyba v prehlaskovani: "+e.getMessage());
                display.setCurrent(frmmsg);
            }
    return zadane.toString();
  }





}
