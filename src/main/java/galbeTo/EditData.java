package galbeTo;

/** Een undo-item: de wijziging en de bewaarde toestand ervoor (bij redo: erna). */
public class EditData {
	public Edit edit;
	public Object data;

	public EditData(Edit edit, Object data) {
		this.edit = edit;
		this.data = data;
	}
}
