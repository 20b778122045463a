/*
 * Edits the shared Program.dossier: client name, street, municipality, dossier number, EPB number
 * and ventilation type, next to fixed disclaimer text and a button that opens a manual link in the
 * system browser. Data moves both ways: updatePanel copies the dossier into the fields and enables
 * the tab panels for its type, and saveDossier copies the fields back. saveDossier runs every time
 * this tab is hidden, so leaving the tab stores the edits. Choosing a type in the combo box
 * updates the enabled tabs and the dossier type at once, without waiting for a save.
 */
package solviZa;

import alteVan.Dossier;
import alteVan.GridBagPanel;
import alteVan.Lang3;
import alteVan.NumberField;
import alteVan.VentilationType;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DossierPanel extends TabPanel {

    /**
     * All five inputs are NumberFields of width 20, including the name and address fields; their
     * values are read and written as plain text.
     */
    private NumberField _nameClient, _streetClient, _municipalClient, _EPBnr, _dossierNr;
    /**
     * Filled from VentilationType.values(), so each item is a VentilationType and the casts on
     * getSelectedItem hold.
     */
    private JComboBox _cbVentilationType;
    private JButton _btLinkToVideo;

    public DossierPanel() {
        initializePanel();
    }

    /**
     * Builds four titled sections stacked in one column of panelMain at grid rows 1 to 4: client
     * data, system type, disclaimer and manual link.
     */
    private void initializePanel() {
        JPanel panelMain = new JPanel();
        panelMain.setLayout(new GridBagLayout());

        // grid bag constraints
        GridBagConstraints mainConstr = new GridBagConstraints();
        // One constraints object serves all four sections; after the first add only gridy changes,
        // so insets, fill and gridwidth carry over.
        mainConstr.insets = new Insets(5, 5, 5, 5);
        mainConstr.fill = GridBagConstraints.BOTH;

        // dossier data client
        GridBagPanel panelClient = new GridBagPanel(Lang3.getString("Dossier.data"));
        // Client rows run from 1 to 5, each with its label at column 0 and its field at column 2,
        // both spanning two columns.
        int y = 1;
        JLabel label = new JLabel(Lang3.getString("Dossier.name"));
        panelClient.add(label, 0, y, 2);
        _nameClient = new NumberField(20);
        panelClient.add(_nameClient, 2, y, 2);
        y++;
        label = new JLabel(Lang3.getString("Dossier.street"));
        panelClient.add(label, 0, y, 2);
        _streetClient = new NumberField(20);
        panelClient.add(_streetClient, 2, y, 2);
        y++;
        label = new JLabel(Lang3.getString("Dossier.city"));
        panelClient.add(label, 0, y, 2);
        _municipalClient = new NumberField(20);
        panelClient.add(_municipalClient, 2, y, 2);
        y++;
        label = new JLabel(Lang3.getString("Dossier.client_number"));
        panelClient.add(label, 0, y, 2);
        _dossierNr = new NumberField(20);
        panelClient.add(_dossierNr, 2, y, 2);
        y++;
        label = new JLabel(Lang3.getString("Dossier.EPB_number"));
        panelClient.add(label, 0, y, 2);
        _EPBnr = new NumberField(20);
        panelClient.add(_EPBnr, 2, y, 2);
        mainConstr.gridx = 0;
        mainConstr.gridy = 1;
        mainConstr.gridwidth = 1;
        panelMain.add(panelClient, mainConstr);

        // combo box ventilation type
        GridBagPanel panelType = new GridBagPanel(Lang3.getString("Dossier.system"));
        _cbVentilationType = new JComboBox(VentilationType.values());
        _cbVentilationType.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Enables the matching tabs first, then stores the new type in the dossier, so a
                // type change takes effect before any save.
                Program.enableTabPanels((VentilationType) _cbVentilationType.getSelectedItem());
                Program.dossier.setType((VentilationType) _cbVentilationType.getSelectedItem());
            }
        });
        panelType.add(_cbVentilationType, 0, 1, 2);
        mainConstr.gridy = 2;
        panelMain.add(panelType, mainConstr);

        // disclaimer panel
        GridBagPanel panelDisclaimer = new GridBagPanel(Lang3.getString("Dossier.disclaimer"));
        // Row numbering restarts at 0 for this section; thirteen text lines fill rows 0 to 12 in
        // one column.
        y = 0;
        label = new JLabel(Lang3.getString("Dossier.dis1"));
        panelDisclaimer.add(label, 0, y, 1);
        y++;
        label = new JLabel(Lang3.getString("Dossier.dis2"));
        panelDisclaimer.add(label, 0, y, 1);
        y++;
        label = new JLabel(Lang3.getString("Dossier.dis3"));
        panelDisclaimer.add(label, 0, y, 1);
        y++;
        label = new JLabel(Lang3.getString("Dossier.dis4"));
        panelDisclaimer.add(label, 0, y, 1);
        y++;
        label = new JLabel(Lang3.getString("Dossier.dis5"));
        panelDisclaimer.add(label, 0, y, 1);
        y++;
        label = new JLabel(Lang3.getString("Dossier.dis6"));
        panelDisclaimer.add(label, 0, y, 1);
        y++;
        label = new JLabel(Lang3.getString("Dossier.dis7"));
        panelDisclaimer.add(label, 0, y, 1);
        y++;
        label = new JLabel(Lang3.getString("Dossier.dis8"));
        panelDisclaimer.add(label, 0, y, 1);
        y++;
        label = new JLabel(Lang3.getString("Dossier.dis9"));
        panelDisclaimer.add(label, 0, y, 1);
        y++;
        label = new JLabel(Lang3.getString("Dossier.dis10"));
        panelDisclaimer.add(label, 0, y, 1);
        y++;
        label = new JLabel(Lang3.getString("Dossier.dis11"));
        panelDisclaimer.add(label, 0, y, 1);
        y++;
        label = new JLabel(Lang3.getString("Dossier.dis12"));
        panelDisclaimer.add(label, 0, y, 1);
        y++;
        label = new JLabel(Lang3.getString("Dossier.dis13"));
        panelDisclaimer.add(label, 0, y, 1);
        panelDisclaimer.addBottomSpace();
        panelDisclaimer.addRightSpace();
        mainConstr.gridy = 3;
        panelMain.add(panelDisclaimer, mainConstr);

        // link to manual video
        GridBagPanel panelLink = new GridBagPanel(Lang3.getString("Dossier.manuel"));
        // The three text lines take rows 0 to 2, and the button placed after them lands in row 3.
        y = 0;
        label = new JLabel(Lang3.getString("Dossier.man1"));
        panelLink.add(label, 0, y, 1);
        y++;
        label = new JLabel(Lang3.getString("Dossier.man2"));
        panelLink.add(label, 0, y, 1);
        y++;
        label = new JLabel(Lang3.getString("Dossier.man3"));
        panelLink.add(label, 0, y, 1);
        y++;
        _btLinkToVideo = new JButton(Lang3.getString("Dossier.button"));
        _btLinkToVideo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // getDesktop may only be called where desktop support exists, so this check comes
                // first.
                if (Desktop.isDesktopSupported()) {
                    try {
                        // The address comes from the same text key as the third label, so the
                        // shown text and the opened link stay one string; a malformed value throws
                        // URISyntaxException and nothing opens.
                        Desktop.getDesktop().browse(new URI(Lang3.getString("Dossier.man3")));
                    } catch (IOException ex) {
                        // A failure to open the browser is only printed, and the panel stays
                        // usable.
                        ex.printStackTrace();
                    } catch (URISyntaxException ex) {
                        ex.printStackTrace();
                    }
                } else {
                    // Without desktop support the click only writes a console message.
                    System.out.println("DossierPanel: Desktop not supported");
                }
            }
        });
        panelLink.add(_btLinkToVideo, 0, y, 1);
        panelLink.addBottomSpace();
        panelLink.addRightSpace();
        mainConstr.gridy = 4;
        panelMain.add(panelLink, mainConstr);

        add(panelMain, BorderLayout.CENTER);
    }

    /**
     * Copies every field into the dossier without checks, so an empty field is stored as an empty
     * string.
     */
    public void saveDossier() {
        Program.dossier.getClient().setName(_nameClient.getText());
        Program.dossier.getClient().setStreet(_streetClient.getText());
        Program.dossier.getClient().setMunicipality(_municipalClient.getText());
        Program.dossier.setDossierNr(_dossierNr.getText());
        Program.dossier.setEPBnr(_EPBnr.getText());
        Program.dossier.setType((VentilationType) _cbVentilationType.getSelectedItem());
    }

    /**
     * Reverse of saveDossier; it also enables the tab panels for the stored type.
     */
    public void updatePanel() {
        Dossier dossier = Program.dossier;
        _nameClient.setText(dossier.getClient().getName());
        _streetClient.setText(dossier.getClient().getStreet());
        _municipalClient.setText(dossier.getClient().getMunicipality());
        _dossierNr.setText(dossier.getDossierNr());
        _EPBnr.setText(dossier.getEPBnr());
        _cbVentilationType.setSelectedItem(dossier.getType());
        // Called directly as well as through the combo listener, so the tab set always follows the
        // loaded dossier type.
        Program.enableTabPanels(dossier.getType());
    }

    @Override
    protected void tabPanelShown() {
    }

    /**
     * Leaving the tab commits the fields to Program.dossier, while showing it reloads nothing;
     * values are refreshed only through updatePanel.
     */
    @Override
    protected void tabPanelHidden() {
        saveDossier();
    }
}
