/*
 * Mouse listener holding a Frame_Operacao2 that forwards each mouseClicked event unchanged to its
 * jButton_CAECopy_mouseClicked method, ignoring other mouse events.
 */
package fme;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

@SuppressWarnings("synthetic-access")

class Frame_Operacao2_jButton_CAECopy_mouseAdapter extends java.awt.event.MouseAdapter {
  
	Frame_Operacao2 adaptee;

  Frame_Operacao2_jButton_CAECopy_mouseAdapter(Frame_Operacao2 adaptee) {

    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e) {
	  adaptee.jButton_CAECopy_mouseClicked(e);
  }
}
