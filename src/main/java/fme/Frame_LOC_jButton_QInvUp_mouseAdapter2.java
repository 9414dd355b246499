package fme;

import java.awt.event.MouseEvent;

@SuppressWarnings("synthetic-access")

class Frame_LOC_jButton_QInvUp_mouseAdapter2 extends java.awt.event.MouseAdapter {
  
	Frame_Operacao2 adaptee;

  Frame_LOC_jButton_QInvUp_mouseAdapter2(Frame_Operacao2 adaptee) {

    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e) {
	  adaptee.jButton_LOCUp_mouseClicked(e);
  }
}
