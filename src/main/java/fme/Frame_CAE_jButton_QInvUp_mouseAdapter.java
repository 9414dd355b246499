package fme;

import java.awt.event.MouseEvent;

@SuppressWarnings("synthetic-access")

class Frame_CAE_jButton_QInvUp_mouseAdapter extends java.awt.event.MouseAdapter {
  
	Frame_Operacao adaptee;

  Frame_CAE_jButton_QInvUp_mouseAdapter(Frame_Operacao adaptee) {

    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e) {
	  adaptee.jButton_CAEUp_mouseClicked(e);
  }
}
