package fme;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

@SuppressWarnings("synthetic-access")

class Frame_CAE_jButton_QInvDel_mouseAdapter2 extends java.awt.event.MouseAdapter {
  
	Frame_Operacao2 adaptee;

  Frame_CAE_jButton_QInvDel_mouseAdapter2(Frame_Operacao2 adaptee) {

    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e){ adaptee.jButton_CAEDel_mouseClicked(e); } 
}
