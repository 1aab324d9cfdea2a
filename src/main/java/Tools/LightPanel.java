/*
 * Draws a vertical column of round indicator lights, each grey, green or red, inside a holder
 * panel. The constructor gives the holder a GroupLayout whose only component is this panel.
 * SetLedColor then records a colour code per one-based light number and requests a repaint, and
 * paintComponent redraws every light from the stored codes.
 */
package Tools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

public class LightPanel extends JPanel {
	public LightPanel(JPanel _Holder) {
		Holder = _Holder;

		setPreferredSize(new Dimension(14, 14));
		setBackground(new Color(236, 233, 216));
		LightPanel_Layout = new GroupLayout(Holder);
		
		Holder.setLayout(LightPanel_Layout);
		LightPanel_Layout.setHorizontalGroup(LightPanel_Layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addComponent(this));
	
		LightPanel_Layout.setVerticalGroup(LightPanel_Layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addComponent(this));
		UpdateLightPanel();
	}
	
	public void SetLedColor(int Led_Id, int Color_Id) {
		// Light numbers are one-based; numbers above NB_LED are ignored, while 0 or a negative
		// number reaches the array index and throws.
		if (Led_Id > NB_LED)
			return;
		
		Led_Colors[Led_Id-1] = Color_Id;
		UpdateLightPanel();
	}
	
	public void UpdateLightPanel() {
		repaint();
	}
	
	@Override
	public void paintComponent ( Graphics g )
	{ 
		super.paintComponent( g );
		for (int Led_Id=1; Led_Id<=NB_LED; Led_Id++) {
			
			// Codes other than GREEN and RED fall to the default label and draw grey.
			switch(Led_Colors[Led_Id-1]) {
				default:
				case GREY:
					greyled (g, Led_Id); break;
				case GREEN:
					greenled (g, Led_Id); break;
				case RED:
					redled (g, Led_Id); break;
				
			}
			
			
		}
	}
	
	public void greyled ( Graphics g, int n) 
	{
		led( g, n, 204, 204, 204 );
	}
	
	public void greenled ( Graphics g, int n) 
	{
		led( g, n, 102, 255, 102 );
	}
	
	public void redled ( Graphics g, int n) 
	{
		led( g, n, 255, 102, 102 );
	}
	
	public void led ( Graphics g, int n, int r, int v, int b)
	{
		g.setColor( new Color( r, v, b ) );
		
		// Centres are 23 pixels apart down the x = RADIUS column: light 1 at y 7, light 2 at y 30,
		// light 7 at y 145.
		drawfillCircle( g, RADIUS, RADIUS + 23*(n-1), RADIUS );
		// The outline darkens each channel by 50, so green 102,255,102 becomes 52,205,52; a second
		// ring of radius 5 marks the centre.
		g.setColor( new Color( r-50, v-50, b-50 ) );
		drawCircle( g, RADIUS, RADIUS + 23*(n-1), RADIUS );
		drawCircle( g, RADIUS, RADIUS + 23*(n-1), 5 );
	}
	
	
	public void drawfillCircle(Graphics g, int xCenter, int yCenter, int r) 
	{
		g.fillOval(xCenter - r, yCenter - r, 2 * r, 2 * r);
	}

    public void drawCircle(Graphics g, int xCenter, int yCenter, int r)
    {
		g.drawOval(xCenter - r, yCenter - r, 2 * r, 2 * r);
	}
	
	GroupLayout LightPanel_Layout;
	JPanel Holder;
	/**
	 * Colour code per light at index light number minus one; every entry starts at 0, which is
	 * GREY.
	 */
	int Led_Colors[] = new int[NB_LED];
	
	public final static int GREY = 0;
	public final static int GREEN = 1;
	public final static int RED = 2;
	public final static int RADIUS=7;
	public final static int NB_LED=7;
}
