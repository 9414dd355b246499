package fme;

import java.awt.event.MouseEvent;

@SuppressWarnings("synthetic-access")

class Frame_LOC_jButton_QInvAdd_mouseAdapter extends java.awt.event.MouseAdapter {
  
	Frame_Operacao adaptee;

  Frame_LOC_jButton_QInvAdd_mouseAdapter(Frame_Operacao adaptee) {

    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e) {
	  adaptee.jButton_LOCAdd_mouseClicked(e);
  }
}
