/*
 * Adds a File menu to the given menu bar, and each of its items calls back into a
 * CdLabelPrinterFrame: open, print, set title, set date and quit.
 */
package galdeRia.ch44Printing.cdLabel;

import gui.run.RunMenu;
import gui.run.RunMenuItem;

import javax.swing.JLabel;
import javax.swing.JMenuBar;

public class CdLabelPrinterFileMenu {
	
	/**
	 * frame is captured by the run() of each anonymous item, so it must be final or effectively
	 * final.
	 */
	public static void addFileMenu(final CdLabelPrinterFrame  frame, JMenuBar mb){
		RunMenu fileMenu = new RunMenu("[File");
		mb.add(fileMenu);
		
		fileMenu.addRunMenuItem(
				new RunMenuItem("[Open{ctrl O}",MyHex.getOpenIcon()){
		@Override
		public void run() {
			// Shows the label built from the date the frame currently holds.
			frame.showLabel(frame.getDate());	
		}
		
		});
		
		fileMenu.addRunMenuItem(new RunMenuItem("[Print {ctrl p}",MyHex.getPrinterIcon()){
			@Override
			public void run() {
				frame.print();	
			}
			
			});
		
		fileMenu.addRunMenuItem(new RunMenuItem("Set [Title{ctrl T}",MyHex.getPrinterIcon()){
			@Override
			public void run() {
				JLabel titleLabel = frame.getTitleLabel();
					// Hands the frame's own title label to setDateLabel.
					frame.setDateLabel(titleLabel);
					}
			
			});
	
		fileMenu.addRunMenuItem(new RunMenuItem("[Set Date{ctrl s}",MyHex.getClockIcon()){
			@Override
			public void run() {
				frame.setDate();	
			}
			
			});
		
		fileMenu.addRunMenuItem(new RunMenuItem("[Quit{ctrl Q}",MyHex.getExitIcon()){
			@Override
			public void run() {
				// Disposing the frame ends the menu's life along with it.
				frame.dispose();	
			}
			
			});
		}
		
	}
