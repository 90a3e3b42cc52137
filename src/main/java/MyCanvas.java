/*
 * Draws a map image marked with two six-character grid locators taken from the midlet's text
 * fields, and lets the arrow or number keys pan it. paint turns each locator into pixel
 * coordinates relative to the current pan offset (obrxtmp, obrytmp). It then draws the markers, a
 * line joining them and outlined labels. keyPressed shifts that offset by 20 pixels, clamps it
 * against obrx and obry, and repaints. Those bounds are only assigned in paint, so keyPressed sees
 * them as zero until the first paint has run.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MyCanvas extends Canvas {
   private Image imgmapa;
   private int loc1x,loc2x,loc1y,loc2y,nazov1x,nazov2x;
   /**
    * Draw position of the map's top-left corner; more negative values show more of its right and
    * lower parts.
    */
   private int obrxtmp=-160;
   private int obrytmp=-110;
   private int obrx;
   private int obry;
   private String L1,L2;
   /**
    * Number of display colours; paint uses it to choose between colour and black-and-white
    * drawing.
    */
   private int COL;
   
   public cbMIDlet midlet;


   /**
    * The locators are read once here, so later edits to the text fields are not picked up by this
    * canvas.
    */
   public MyCanvas (cbMIDlet midlet) {
      this.midlet = midlet;
      L1 = midlet.txtFrom.getString();
      L2 = midlet.txtTo.getString();
      COL = midlet.display.numColors();
   }
   public void paint(Graphics g) {
      // Map width and height in pixels, used as pan limits and for placing labels.
      obrx=406;
      obry=258;
	  //prevod lokatoru na souradnice v obrazku mapy
      int a=0,b=0,c=0,d=0,e=0,f=0,g1=0,h=0,i=0,j=0,k=0,l=0;
      String tPosAZ = "ABCDEFGHIJKLMNOPQRSTUVWX";
      String tPos09 = "0123456789";
      L1 = L1.toUpperCase();
      L2 = L2.toUpperCase();
      int delka = tPosAZ.length();
      int delka2 = tPos09.length();
      // The two field letters only match A to R, since delka-6 is 18. A character that does not
      // match leaves its value at 0. Each locator must have at least six characters, or charAt
      // throws.
      for (int x=0; x<delka-6;x++) { if(L1.charAt(0)==tPosAZ.charAt(x)){a=x;break;}}//AA
      for (int x=0; x<delka-6;x++) { if(L1.charAt(1)==tPosAZ.charAt(x)){b=x;break;}}//BB
      for (int x=0; x<delka2;x++) { if(L1.charAt(2)==tPos09.charAt(x)){if(x>9){c=x-10;}else{c=x;}break;}}//00
      for (int x=0; x<delka2;x++) { if(L1.charAt(3)==tPos09.charAt(x)){if(x>9){d=x-10;}else{d=x;}break;}}//00
      // Subsquare letters match the full range A to X.
      for (int x=0; x<delka;x++) { if(L1.charAt(4)==tPosAZ.charAt(x)){e=x;break;}}//ZZ
      for (int x=0; x<delka;x++) { if(L1.charAt(5)==tPosAZ.charAt(x)){f=x;break;}}//ZZ
      for (int x=0; x<delka-6;x++) { if(L2.charAt(0)==tPosAZ.charAt(x)){g1=x;break;}}//AA
      for (int x=0; x<delka-6;x++) { if(L2.charAt(1)==tPosAZ.charAt(x)){h=x;break;}}//BB
      for (int x=0; x<delka2;x++) { if(L2.charAt(2)==tPos09.charAt(x)){if(x>9){i=x-10;}else{i=x;}break;}}//00
      for (int x=0; x<delka2;x++) { if(L2.charAt(3)==tPos09.charAt(x)){if(x>9){j=x-10;}else{j=x;}break;}}//00
      for (int x=0; x<delka;x++) { if(L2.charAt(4)==tPosAZ.charAt(x)){k=x;break;}}//ZZ
      for (int x=0; x<delka;x++) { if(L2.charAt(5)==tPosAZ.charAt(x)){l=x;break;}}//ZZ
      	
	  // A field spans 720 px, a square 72 px and a subsquare 3 px. For "JN89AA" with the default
	  // offset, x is 9*720+8*72+0-6912-160 = -16.
	  this.loc1x = a*(240*3)+(c*72)+(e*3)-6912+obrxtmp;
	  // Y is subtracted from 8943 because screen y grows downward. For "JN89AA",
	  // 8943-(8424+648+0-288)-110 gives 49.
	  this.loc1y = 8943-((b*648)+(d*72)+(f*3)+((b-17)*72))+obrytmp;
	  this.loc2x = g1*(240*3)+(i*72)+(k*3)-6912+obrxtmp;	
	  this.loc2y = 8943-((h*648)+(j*72)+(l*3)+((h-17)*72))+obrytmp;	
	  
      // The image is loaded again on every paint. An IOException only draws a message.
      try {imgmapa=Image.createImage("/mapa.png");}
      catch(IOException e1) {g.drawString("nejde nacist mapa!",2,2,g.TOP|g.LEFT);}
      g.setColor(255,255,255);
      g.fillRect(0,0,this.getWidth(),this.getHeight());
      g.drawImage(imgmapa,obrxtmp,obrytmp,0);
      //direktna cara mezi mistama + ctverecky na mistach aby bylo jednoduse videt
      if (COL>256){}else{
      g.drawRect(loc1x-1,loc1y-1,4,4);
      g.drawRect(loc2x-1,loc2y-1,4,4);}
      // Markers and the connecting line are red on colour displays and black otherwise.
      if (COL>8) {g.setColor(255,0,0);}else{g.setColor(0,0,0);}
      g.drawRect(loc1x,loc1y,2,2);
      g.drawRect(loc2x,loc2y,2,2);
      g.drawLine(loc1x+1,loc1y+1,loc2x+1,loc2y+1);


      // A label sits 6 px right of its marker, unless its assumed 54 px width would pass the map's
      // right edge; then it moves 44 px left. The first label also moves left when both markers
      // share an x or a y.
      if((loc1x+54-obrxtmp>obrx&&loc1x-obrxtmp<obrx)||loc1x==loc2x||loc1y==loc2y){nazov1x=loc1x-44;}else{nazov1x=loc1x+6;}
      if((loc2x+54-obrxtmp>obrx&&loc2x-obrxtmp<obrx)){nazov2x=loc2x-44;}else{nazov2x=loc2x+6;}
       
      //nazev
      g.setColor(255,255,255);
      //obrys
      g.drawString(L1, nazov1x+3, loc1y-5, g.TOP|g.LEFT);
      g.drawString(L1, nazov1x+1, loc1y-5, g.TOP|g.LEFT);
      g.drawString(L1, nazov1x+2, loc1y-4, g.TOP|g.LEFT);
      g.drawString(L1, nazov1x+2, loc1y-6, g.TOP|g.LEFT);
      g.drawString(L1, nazov1x+3, loc1y-6, g.TOP|g.LEFT);
      g.drawString(L1, nazov1x+3, loc1y-4, g.TOP|g.LEFT);
      g.drawString(L1, nazov1x+1, loc1y-6, g.TOP|g.LEFT);
      g.drawString(L1, nazov1x+1, loc1y-4, g.TOP|g.LEFT);
      //druhe
      g.drawString(L2, nazov2x+3, loc2y-5, g.TOP|g.LEFT);
      g.drawString(L2, nazov2x+1, loc2y-5, g.TOP|g.LEFT);
      g.drawString(L2, nazov2x+2, loc2y-4, g.TOP|g.LEFT);
      g.drawString(L2, nazov2x+2, loc2y-6, g.TOP|g.LEFT);
      g.drawString(L2, nazov2x+3, loc2y-6, g.TOP|g.LEFT);
      g.drawString(L2, nazov2x+3, loc2y-4, g.TOP|g.LEFT);
      g.drawString(L2, nazov2x+1, loc2y-6, g.TOP|g.LEFT);
      g.drawString(L2, nazov2x+1, loc2y-4, g.TOP|g.LEFT);
      
      //vypln
      if (COL>254) {g.setColor(82,190,75);}else{g.setColor(0,0,0);}
      // The fill is drawn last, at the centre of the eight one-pixel-offset white copies.
      g.drawString(L1, nazov1x+2, loc1y-5, g.TOP|g.LEFT);
      g.drawString(L2, nazov2x+2, loc2y-5, g.TOP|g.LEFT);

      
      // Each paint allocates a new map Image, so a collection is requested here.
      System.gc();
   }
   protected void keyPressed(int keyCode) {
      String keyName=getKeyName(keyCode);
      // Up pans by 20 while the offset stays at or below 0. Otherwise it sets the offset to
      // exactly 0; for example, -10 becomes 0.
      if(obrytmp+20<=0){
      if("UP".equals(keyName)||keyCode==-1||keyCode==KEY_NUM2){
         obrytmp=obrytmp+20;
         repaint();
      }}else{
      if("UP".equals(keyName)||keyCode==-1||keyCode==KEY_NUM2){
         obrytmp=obrytmp+((obrytmp)*-1);
         repaint();
      }}
      // Down stops where the map's bottom meets the screen bottom, setting obrytmp to
      // getHeight()-obry. With a height of 200 that is -58.
      if((obrytmp-this.getHeight())-20>=obry*-1){
      if("DOWN".equals(keyName)||keyCode==-2||keyCode==KEY_NUM8){
         obrytmp=obrytmp-20;
            repaint();
      }}else{
      if("DOWN".equals(keyName)||keyCode==-2||keyCode==KEY_NUM8){
         obrytmp=obrytmp-(obrytmp-this.getHeight()-(obry*-1));
         repaint();
      }}
      // Left mirrors up on the horizontal offset.
      if(obrxtmp+20<=0){   
      if("LEFT".equals(keyName)||keyCode==-3||keyCode==KEY_NUM4){
         obrxtmp=obrxtmp+20;
         repaint();
      }}else{
      if("LEFT".equals(keyName)||keyCode==-3||keyCode==KEY_NUM4){
         obrxtmp=obrxtmp+((obrxtmp)*-1);
         repaint();
      }}
      // Right clamps at getWidth()-obrx. The raw codes -1 to -4 sit beside the key names as
      // arrow-key alternatives.
      if((obrxtmp-this.getWidth())-20>=obrx*-1){
      if("RIGHT".equals(keyName)||keyCode==-4||keyCode==KEY_NUM6){
         obrxtmp=obrxtmp-20;
         repaint();
		}}else{
		if("RIGHT".equals(keyName)||keyCode==-4||keyCode==KEY_NUM6){
		   obrxtmp=obrxtmp-(obrxtmp-this.getWidth()-(obrx*-1));
		   repaint();
      	}}
   }
}
