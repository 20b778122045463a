/*
 * Maps the column names in a parsed header row to their column positions, so that code reading the
 * data rows can fetch each field by index. A VCI is built once per header row, together with a
 * list type. The constructor picks a name table for that type (general, room list, collector list
 * or passive component list) and writes each matching column position into a MyInteger holder. Any
 * column that is not found keeps -1. The getters return those positions, and the static isValue,
 * isValueEmpty and isValuePresent checks guard reads of a data row at such a position.
 */
package alteVan;

import componentPackage.VComponentType;

import solviZa.Program;

/**
 * This class contains index getters for all
 * lists and defines the component indexes as
 * they occur in the project files.
 * 
 * The class constructor finds the index
 * of each known property in the header list.
 * 
 */
public class VCI {
	//Private values for all indexes.
	//The indexes of colums are positions of the values
	//that can be inserted after parsing one line to the
	//String[] list.
	private MyInteger _user = new MyInteger(-1);
	/**
	 * Each index sits in a MyInteger, not a plain int, so the indexen arrays in the index methods
	 * hold references to these same objects. Writing indexen[j].value therefore updates the field
	 * itself, while copying an int into an array would not. A value of -1 means the header named
	 * no such column.
	 */
	private MyInteger _order = new MyInteger(-1);
	private MyInteger _typeNL = new MyInteger(-1);
	private MyInteger _typeFR = new MyInteger(-1);
	private MyInteger _nameNL = new MyInteger(-1);
	private MyInteger _nameFR = new MyInteger(-1);
	private MyInteger _boreIn = new MyInteger(-1);
	private MyInteger _boreOut = new MyInteger(-1);
	private MyInteger _boreLat = new MyInteger(-1);
	private MyInteger _angle = new MyInteger(-1);
	private MyInteger _factorC = new MyInteger(-1);
	private MyInteger _factorN = new MyInteger(-1);
	private MyInteger _valveC = new MyInteger(-1);
	private MyInteger _valveN = new MyInteger(-1);
	private MyInteger _brand = new MyInteger(-1);
	private MyInteger _totalLength = new MyInteger(-1);
	private MyInteger _length = new MyInteger(-1);
	private MyInteger _number = new MyInteger(-1);
	private MyInteger _total = new MyInteger(-1);
	private MyInteger _room = new MyInteger(-1);
	private MyInteger _start = new MyInteger(-1);
	private MyInteger _end = new MyInteger(-1);
	private MyInteger _idNL = new MyInteger(-1);
	private MyInteger _idFR = new MyInteger(-1);
	private MyInteger _passiveName = new MyInteger(-1);
	private MyInteger _article = new MyInteger(-1);
	private MyInteger _capQN = new MyInteger(-1);
	private MyInteger _capLO = new MyInteger(-1);
	private MyInteger _capQ1 = new MyInteger(-1);
	private MyInteger _control = new MyInteger(-1);
	private MyInteger _autoControl = new MyInteger(-1);
	private MyInteger _comfort = new MyInteger(-1);
	private MyInteger _insects = new MyInteger(-1);
	private MyInteger _rainproofOpen = new MyInteger(-1);
	private MyInteger _rainproofClosed = new MyInteger(-1);
	private MyInteger _Uvalue = new MyInteger(-1);
	private MyInteger _acoustic = new MyInteger(-1);
	private MyInteger _price = new MyInteger(-1);
	private MyInteger _condition = new MyInteger(-1);
	private MyInteger _gapWidth = new MyInteger(-1);
	private MyInteger _gapHeight = new MyInteger(-1);
	private MyInteger _rtoWidth = new MyInteger(-1);
	private MyInteger _count = new MyInteger(-1);
	private MyInteger _amount = new MyInteger(-1);
	private MyInteger _amountNetto = new MyInteger(-1);
	private MyInteger _flowType = new MyInteger(-1);
	private MyInteger _tracePart = new MyInteger(-1);
	private MyInteger _traceCount = new MyInteger(-1);
	private MyInteger _typeRoom = new MyInteger(-1);
	private MyInteger _nameRoom = new MyInteger(-1);
	private MyInteger _surface = new MyInteger(-1);
	private MyInteger _claimIn = new MyInteger(-1);
	private MyInteger _designIn = new MyInteger(-1);
	private MyInteger _claimTransit = new MyInteger(-1);
	private MyInteger _claimOut = new MyInteger(-1);
	private MyInteger _designOut = new MyInteger(-1);
	private MyInteger _valvesCount = new MyInteger(-1);
	private MyInteger _recirculationCount = new MyInteger(-1);
	private MyInteger _component = new MyInteger(-1);
	private MyInteger _parent = new MyInteger(-1);
	private MyInteger _typeComp = new MyInteger(-1);
	private MyInteger _nameComp = new MyInteger(-1);
	private MyInteger _idComp = new MyInteger(-1);
	private MyInteger _widthRTOAdvice = new MyInteger(-1);
	private MyInteger _widthRTODesign = new MyInteger(-1);
	private MyInteger _flowComp = new MyInteger(-1);
	/**
	 * The fields _flow, _valveCol, _flexible, _transition, _valveEnd and _speed are filled only by
	 * setCollectorListIndex, so they stay -1 for every other list type.
	 */
	private MyInteger _flow= new MyInteger(-1);
	private MyInteger _valveCol= new MyInteger(-1);
	private MyInteger _flexible= new MyInteger(-1);
	private MyInteger _transition= new MyInteger(-1);
	private MyInteger _valveEnd= new MyInteger(-1);
	private MyInteger _speed= new MyInteger(-1);

	//List type identifiers for static use in the program
	public static final int WTCB = 0;
	/**
	 * The two-argument constructor reads headers differently only for COLLECTORLIST and ROOMLIST,
	 * and the three-argument constructor only for PASSIVECOMP_LIST. The other values in this class
	 * are just stored and returned by getListType.
	 */
	public static final int DATABASE_ACTIVE = -1;
	public static final int DATABASE_PASSIVE = -2;
	public static final int COMPONENT_LIST = -3;
	public static final int ORDER_LIST = -4;
	public static final int PASSIVECOMP_LIST = -5;
	public static final int ROOMLIST = -6;
	public static final int COLLECTORLIST = -7;
	public static final int DATABASE = 100;
	public static final int DOSSIER = 101;
	public static final int EXTRA_ITEMS = 102;
	
	private int _listType = -1;
	/**
	 * This is set only by the three-argument constructor and stays null when the two-argument one
	 * is used.
	 */
	private VComponentType _componentType;

	
	//Constructor: sets all the indexes and supports multiple variants of
	//indexes in spreadsheets. Returns an object containing all indexes.
	public VCI(String[] list, int listType){
		_listType = listType;
		
		// Any list type other than COLLECTORLIST or ROOMLIST, including PASSIVECOMP_LIST, falls
		// through to the general table below.
		if(listType == COLLECTORLIST){
			setCollectorListIndex(list);
		} else if(listType == ROOMLIST){
			setRoomListIndex(list);
		} else{
			
			// The arrays indexen, namen and namen2 run in parallel: position j in indexen pairs
			// with namen[j] and namen2[j], and the loop indexes all three with j up to
			// namen.length. A new column must therefore go in at the same position in all three
			// arrays.
			MyInteger indexen[] = {_user,_order,_typeNL,_typeFR,_nameNL,_nameFR,
					_boreIn,_boreOut,_boreLat,_angle,_factorC,_factorN,_valveC,
					_valveN,_brand,_idNL,_idFR,_article,_capQN,_capLO,_capQ1,
					_control,_autoControl,_comfort,_insects,_rainproofOpen,
					_rainproofClosed,_Uvalue, _acoustic,_price,_condition,_total,
					_totalLength,_length,_number,_start,_end,_room,_passiveName,
					_gapWidth,_gapHeight,_rtoWidth,_count,
					_amount,_amountNetto,_flowType,_tracePart,_traceCount};
		
			String namen[] = {"user","order","typeNL","typeFR","nameNL","nameFR",
					"bore1","bore2","boreLat","angle","factorC","factorN","valveC",
					"valveN","brand","idNL","idFR","article","capQN","capLO",
					"capQ1","control","autoControl","comfort","insects","rainproofOpen",
					"rainproofClosed","Uvalue","acoustic","price","condition","total",
					"totalLength","length","number","start","end","room","passiveName",
					"gapWidth","gapHeight","rtoWidth","count",
					"amount","amountNetto","flowType","tracePart","traceCount"};
		
			String namen2[] = {"voorkeur","order","typeNL","typeFR","nameNL","nameFR",
					"boreIn","boreOut","bore3","angle","C","n","C_valve","n_valve","brand",
					"IdNL","IdFR","article","cap_qN","cap_LO","cap_q1","control","autoControl",
					"comfort","insects","rainproof_open","rainproof_closed","Uvalue",
					"acoustic","unitPrice","condition","total","totalLength","length",
					"number","start","end","room","passivename","gapWidth","gapHeight",
					"rtoWidth","count","amount","amountNetto","flowType","tracePart","traceCount"};
		
			// Matching uses String.equals, so it is exact and case-sensitive, and each header
			// entry must be non-null. For example, a header {"voorkeur","order","unitPrice"} sets
			// getUser to 0, getOrder to 1 and getPrice to 2. If a name occurs twice, the later
			// column wins, because the outer loop overwrites the value.
			for(int i=0; i<list.length; i++){
				for(int j=0; j<namen.length; j++){
					
					//check for both namings
					if(list[i].equals(namen[j]) || list[i].equals(namen2[j])){
						
						//assign number to integer
						indexen[j].value = i;
						
						//break j-loop when found
						//continue with next property from list
						break;
					}
				}
			}	
		}
		
	}
	
	/**
	 * Only PASSIVECOMP_LIST fills any index here. With any other list type every index stays -1,
	 * and only the list type and component type are kept.
	 */
	public VCI(String[] list, int listType, VComponentType componentType){
		_listType = listType;
		_componentType = componentType;
		if(listType == PASSIVECOMP_LIST){
			setPassiveCompListIndex(list);
		}
		
	}
	
	
	/**
	 * The two name tables differ only at position 1 ("nameRoom" or "name"). The room type column
	 * is named "type", and boreIn and boreOut write to the same fields that the general table
	 * uses. Example: the header {"name","surface","parentRoom"} gives getNameRoom 0, getSurface 1
	 * and getParent 2.
	 */
	private void setRoomListIndex(String[] list) {
		MyInteger indexen[] = {_typeRoom,_nameRoom,_surface,_claimIn,_designIn,_boreIn,
				_claimTransit,_claimOut,_designOut,_boreOut,_parent,_valvesCount,
				_recirculationCount,_component};
	
		String namen[] =  {"type","nameRoom","surface","claimIn","designIn","boreIn",
				"claimTransit","claimOut","designOut","boreOut","parentRoom",
				"valveCount","recircCount","component"};
		
		String namen2[] = {"type","name","surface","claimIn","designIn","boreIn",
				"claimTransit","claimOut","designOut","boreOut","parentRoom",
				"valveCount","recircCount","component"};
	
		for(int i=0; i<list.length; i++){
			for(int j=0; j<namen.length; j++){
				
				//check for both namings
				if(list[i].equals(namen[j]) || list[i].equals(namen2[j])){
					
					//assign number to integer
					indexen[j].value = i;
					
					//break j-loop when found
					//continue with next property from list
					break;
				}
			}
		}	
		
	}


	/**
	 * This table has only one naming, so the header must use these exact names. Here the room type
	 * column is named "typeRoom", unlike "type" in the room list.
	 */
	private void setPassiveCompListIndex(String[] list) {
	
		MyInteger indexen[] = {_typeRoom,_nameRoom,_designIn,_designOut,_claimTransit,
				_typeComp,_nameComp,_idComp,_widthRTOAdvice,_widthRTODesign,
				_gapWidth,_gapHeight,_flowComp};
		
		String namen[] = {"typeRoom","nameRoom","designIn","designOut","claimTransit",
				"typeComp","nameComp","idComp","widthRTOAdvice","widthRTODesign",
				"gapWidth","gapHeight","flowComp"};
	
		for(int i=0; i<list.length; i++){
			for(int j=0; j<namen.length; j++){
				
				//check for the naming
				if(list[i].equals(namen[j])){
					
					//assign number to integer
					indexen[j].value = i;
					
					//break j-loop when found
					//continue with next property from list
					break;
				}
			}
		}		
	}

	/**
	 * The two name tables differ at the first position ("nameRoom" or "room") and at the last
	 * ("valveIn" or "valveOut"). Both forms of each pair land in the same field, so a header
	 * holding both valveIn and valveOut leaves _valveEnd at the later column. In this table "room"
	 * fills _nameRoom, not _room.
	 */
	private void setCollectorListIndex(String[] list) {
		
		MyInteger indexen[] = {_nameRoom,_flow,_valveCol,_flexible,_count,_speed,_length,_transition,
				_valveEnd};
		
		String namen[] = {"nameRoom","flow","valveCol","flexible","count","speed",
				"length","transition","valveIn"};
		
		String namen2[] = {"room","flow","valveCol","flexible","count","speed",
				"length","transition","valveOut"};
		
	
	for(int i=0; i<list.length; i++){
		for(int j=0; j<namen.length; j++){
			
			//check for both namings
			if(list[i].equals(namen[j]) || list[i].equals(namen2[j])){
				
				//assign number to integer
				indexen[j].value = i;
				
				//break j-loop when found
				//continue with next property from list
				break;
			}
		}
	}
		
	}
	

	


	/**
	 * Returns false for an index of -1, for an index past the end of the row, and for a cell that
	 * is empty or holds the text "EOL" or "null". The bounds checks come first, and short-circuit
	 * evaluation means the cell is only read when it exists. Example: for the row {"a","","EOL"},
	 * only index 0 gives true; indexes 1, 2 and 3 give false.
	 */
	public static boolean isValue(int index, String[] properties){
		if(index==-1 || properties.length<=index 
				|| properties[index].isEmpty() 
				|| properties[index].equals("EOL")
				|| properties[index].equals("null") 
				){
				return false;
			} 
			return true;
	}
	
	/**
	 * Returns true only when the column exists in this row and its cell is the empty string. A
	 * cell holding "EOL" or "null" returns false here, even though isValue also rejects it.
	 */
	public static boolean isValueEmpty(int index, String[] properties){
		if(index!=-1 && properties.length>index 
						&& properties[index].isEmpty()
				){
				return true;
			} 
			return false;
	}
	
	/**
	 * Checks bounds only, so an empty cell still counts as present. A row shorter than the header
	 * reports its missing trailing columns as absent rather than failing.
	 */
	public static boolean isValuePresent(int index, String[] properties){
		if(index!=-1 && properties.length>index 
				){
				return true;
			} 
			return false;
	}
	
	//Getters
	public int getUser(){return _user.value;}
	public int getOrder(){return _order.value;}
	public int getTypeNL(){return _typeNL.value;}
	public int getTypeFR(){return _typeFR.value;}
	public int getNameNL(){return _nameNL.value;}
	public int getNameFR(){return _nameFR.value;}
	public int getBoreIn(){return _boreIn.value;}
	public int getBoreOut(){return _boreOut.value;}
	public int getBoreLat(){return _boreLat.value;}
	public int getAngle(){return _angle.value;}
	public int getFactorC(){return _factorC.value;}
	public int getFactorN(){return _factorN.value;}
	public int getValveC(){return _valveC.value;}
	public int getValveN(){return _valveN.value;}
	public int getBrand(){return _brand.value;}
	public int getIdNL(){return _idNL.value;}
	public int getIdFR(){return _idFR.value;}
	/**
	 * Reads the language preference on every call, so the returned column follows any later change
	 * to that preference. Only the exact text "NL" selects the NL column; any other language gives
	 * the FR column.
	 */
	public int getId(){
		if(Program.preferences.getLanguage().equals("NL")){
			return _idNL.value;
		} else{
			return _idFR.value;
		}
	}
	public int getArticle(){return _article.value;}
	public int getCapQN(){return _capQN.value;}
	public int getCapLO(){return _capLO.value;}
	public int getCapQ1(){return _capQ1.value;}
	public int getControl(){return _control.value;}
	public int getAutoControl(){return _autoControl.value;}
	public int getComfort(){return _comfort.value;}
	public int getInsects(){return _insects.value;}
	public int getRainproofOpen(){return _rainproofOpen.value;}
	public int getRainproofClosed(){return _rainproofClosed.value;}
	public int getUvalue(){return _Uvalue.value;}
	public int getAcoustic(){return _acoustic.value;}
	public int getPrice(){return _price.value;}
	public int getCondition(){return _condition.value;}
	
	public int getLength(){return _length.value;}
	public int getNumber(){return _number.value;}
	public int getStart(){return _start.value;}
	public int getEnd(){return _end.value;}
	public int getRoom(){return _room.value;}
	public int getPassiveName(){return _passiveName.value;} 
	public int getGapWidth(){return _gapWidth.value;} 
	public int getGapHeight(){return _gapHeight.value;} 
	public int getRtoWidth(){return _rtoWidth.value;} 
	public int getCount(){return _count.value;} 
	public int getTotal(){return _total.value;}
	public int getSpeed(){return _speed.value;}
	public int getAmount(){return _amount.value;}
	public int getAmountNetto(){return _amountNetto.value;}
	public int getFlowType(){return _flowType.value;}
	public int getTracePart(){return _tracePart.value;}
	public int getTraceCount(){return _traceCount.value;}

	//Getters for collector and room items
	public int getTypeRoom(){return _typeRoom.value;}
	public int getNameRoom(){return _nameRoom.value;}
	public int getSurface(){return _surface.value;}
	public int getClaimIn(){return _claimIn.value;}
	public int getDesignIn(){return _designIn.value;}
	public int getClaimTransit(){return _claimTransit.value;}
	public int getClaimOut(){return _claimOut.value;}
	public int getDesignOut(){return _designOut.value;}
	public int getValvesCount(){return _valvesCount.value;}
	public int getRecirculationCount(){return _recirculationCount.value;}
	public int getComponent(){return _component.value;}
	public int getParent(){return _parent.value;}
	
	public int getWidthRTOAdvice(){return _widthRTOAdvice.value;}
	public int getWidthRTODesign(){return _widthRTODesign.value;}
	
	public int getTypeComp(){return _typeComp.value;}
	public int getNameComp(){return _nameComp.value;}
	public int getIdComp(){return _idComp.value;}
	public int getFlowComp(){return _flowComp.value;}
	public int getFlow(){return _flow.value;}


	public int getFlexible(){return _flexible.value;}
	public int getValveCol(){return _valveCol.value;}
	public int getTransition(){return _transition.value;}
	public int getValveEnd(){return _valveEnd.value;}
	
	/**
	 * Returns the list type passed to whichever constructor built this object.
	 */
	public int getListType(){return _listType;}
	public VComponentType getComponentType(){return _componentType;}
	
	/**
	 * A mutable int holder with a public value, so that the index methods can write through the
	 * references stored in their arrays. As an inner class, each instance belongs to its enclosing
	 * VCI. toString returns the number as text.
	 */
	private class MyInteger{
		public int value;
		public MyInteger(int i){
			value = i;
		}
		@Override
		public String toString(){
			return String.valueOf(value);
		}
		
	}	
	
}
