/*
 * Forwards each mouse click on the button to the fixed Frame_Operacao instance's
 * jButton_CAEIns_mouseClicked, passing the event along.
 */
package fme;

import java.awt.event.MouseEvent;

@SuppressWarnings("synthetic-access")

class Frame_Operacao_jButton_CAEIns_mouseAdapter extends java.awt.event.MouseAdapter {
  
	Frame_Operacao adaptee;

  Frame_Operacao_jButton_CAEIns_mouseAdapter(Frame_Operacao adaptee) {

    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e) {
	  adaptee.jButton_CAEIns_mouseClicked(e);
  }
}
