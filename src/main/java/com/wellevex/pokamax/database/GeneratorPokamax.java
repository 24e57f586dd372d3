/*
 * Describes the app's SQLite schema to the greenDAO generator and writes the matching entity and
 * DAO classes. main creates the schema, addNote registers every entity with its properties, unique
 * indexes and relations, and generateAll writes the sources to the output directory. Property
 * order within an entity decides its column order and ordinals, as FrontcardTextDao shows with
 * fontId at ordinal 4. A foreign-key property must exist before the relation that uses it, and a
 * relation's target entity must already be added. Only main is public; addNote runs once per
 * generation.
 */
package com.wellevex.pokamax.database;

import de.greenrobot.daogenerator.DaoGenerator;
import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Index;
import de.greenrobot.daogenerator.Property;
import de.greenrobot.daogenerator.Schema;

public class GeneratorPokamax {

    public static void main(String[] args) throws Exception {
    	// The first argument is the schema version number written into the generated code, the
    	// second the package of the generated classes.
    	Schema schema = new Schema(5, "com.wellevex.pokamax.database");
    	
    	addNote(schema);
    	
        // A first command-line argument, when given, replaces the default output directory.
        new DaoGenerator().generateAll(schema, args.length > 0 ? args[0] : "C:\\Users\\user\\Workspace\\POKAmaxDB");
    }

    /**
     * Entities that relations point at, such as Font, Paper, Draft, Address, FrontcardImage,
     * FrontcardText, Frontcard, Backcard and Postcard, are added before the entities or relations
     * that refer to them.
     */
    private static void addNote(Schema schema) {
    	/*
    	 * Address
    	 */
    	Entity address = schema.addEntity("Address");
    	// Autoincrement ids are not reused after deletes; most entities below use the same
    	// pattern.
    	address.addIdProperty().autoincrement();
    	address.addIntProperty("external_id");
    	address.addStringProperty("birthday");
    	address.addStringProperty("company");
    	address.addStringProperty("title");
    	address.addStringProperty("firstName");
    	address.addStringProperty("lastName");
    	address.addStringProperty("avatar");
    	address.addStringProperty("street");
    	address.addStringProperty("zip");
    	address.addStringProperty("city");
    	address.addStringProperty("state");
    	address.addStringProperty("country");
    	address.addLongProperty("country_id");
    	address.addDateProperty("created_at");
    	address.addDateProperty("updated_at");
    	// A plain long column with no relation declared, so nothing ties it to a Backcard row.
    	address.addLongProperty("backcardIdAddress").getProperty();
    	

		/*
		 * Gruppe
		 */
    	Entity group = schema.addEntity("Gruppe");
    	group.addIdProperty().autoincrement();
    	// unique() adds a UNIQUE constraint, so inserting a second group with the same externalId
    	// fails.
    	group.addLongProperty("externalId").unique();
    	group.addStringProperty("name");
    	group.addLongProperty("backcardIdGroup").getProperty();
    	
    	
		/*
		 * GroupAddress
		 */
    	Entity groupAddress = schema.addEntity("GroupAddress");
    	groupAddress.addIdProperty().autoincrement();
    	// Both properties are kept in variables so they can be put into the composite index below.
    	Property groupId = groupAddress.addLongProperty("groupId").getProperty();
    	Property groupAddressAddressId = groupAddress.addLongProperty("addressId").getProperty();
    	// Unique index on the (groupId, addressId) pair: a group may hold many addresses and an
    	// address may be in many groups, but inserting the pair (3, 7) twice is rejected.
    	Index secondUniqueIndex = new Index();
    	secondUniqueIndex.addProperty(groupId);
    	secondUniqueIndex.addProperty(groupAddressAddressId);
    	secondUniqueIndex.makeUnique();
    	groupAddress.addIndex(secondUniqueIndex);
    	
    	
		/*
		 * Font
		 */
    	Entity font = schema.addEntity("Font");
    	font.addIdProperty().autoincrement();
    	font.addStringProperty("name");
    	// A double column, unlike the float size fields of FrontcardText and Backcard.
    	font.addDoubleProperty("size_correction_factor");
    	font.addStringProperty("thumb_url");
    	font.addStringProperty("download_url");
    	font.addStringProperty("format");
    	font.addStringProperty("mime_type");
    	font.addStringProperty("local_uri");
    	font.addStringProperty("local_thumb");
    	font.addBooleanProperty("fromServer");
    	font.addBooleanProperty("frontcardFont");
    	font.addDateProperty("created_at");
    	font.addDateProperty("updated_at");
    	
    	
		/*
		 * Draft
		 */
    	Entity draft = schema.addEntity("Draft");
    	draft.addIdProperty().autoincrement();
    	draft.addIntProperty("external_id");
    	draft.addStringProperty("pictureId");
    	draft.addByteArrayProperty("picture");
    	draft.addStringProperty("picturePath");
    	draft.addStringProperty("productId");
    	// Font and paper are stored here as strings, not as long links, so no relation is
    	// generated for them.
    	draft.addStringProperty("fontId");
    	draft.addStringProperty("fontColor");
    	draft.addStringProperty("paperId");
    	draft.addDateProperty("shipAt");
    	draft.addStringProperty("message");
    	draft.addDateProperty("createdAt");
        
    	
		/*
		 * Paper
		 */
    	Entity paper = schema.addEntity("Paper");
    	// Unlike the other entities, no autoincrement is requested for this id.
    	paper.addIdProperty();
    	paper.addStringProperty("name");
    	paper.addIntProperty("index");
    	paper.addStringProperty("thumb_url");
    	paper.addStringProperty("image_url");
    	paper.addDateProperty("created_at");
    	paper.addDateProperty("updated_at");
		        
    	
		/*
		 * FrontcardImage (referenced in Frontcard)
		 */
    	Entity frontcardImage = schema.addEntity("FrontcardImage");
    	
    	frontcardImage.addIdProperty().autoincrement();
    	frontcardImage.addIntProperty("externalId");
    	frontcardImage.addIntProperty("position");
    	frontcardImage.addIntProperty("startX");
    	frontcardImage.addIntProperty("startY");
    	frontcardImage.addIntProperty("width");
    	frontcardImage.addIntProperty("height");
    	frontcardImage.addStringProperty("imagePath");
    	frontcardImage.addStringProperty("imageBitmapPath");
    	frontcardImage.addBooleanProperty("needUpload");
    	frontcardImage.addIntProperty("borderLeft");
    	frontcardImage.addIntProperty("borderTop");
    	frontcardImage.addIntProperty("borderRight");
    	frontcardImage.addIntProperty("borderBottom");
    	
    	// Foreign key for the to-many relation declared on Frontcard further down.
    	Property frontcardImageFrontcardId = frontcardImage.addLongProperty("frontcardId").getProperty();
    	
        
		/*
		 * FrontcardText (referenced in Frontcard)
		 */
    	Entity frontcardText = schema.addEntity("FrontcardText");
    	
    	// Fields
    	frontcardText.addIdProperty().autoincrement();
    	frontcardText.addStringProperty("text");
    	frontcardText.addFloatProperty("textSize");
    	frontcardText.addIntProperty("textColor");
    	
    	// Added after textColor, so fontId becomes ordinal 4 and column FONT_ID in
    	// FrontcardTextDao; moving this line shifts every later column. The to-one relation is
    	// what gives that DAO its LEFT JOIN on FONT for deep loads.
    	Property fontIdRelation = frontcardText.addLongProperty("fontId").getProperty();
    	frontcardText.addToOne(font, fontIdRelation, "font");
    	
    	frontcardText.addFloatProperty("positionX");
    	frontcardText.addFloatProperty("positionY");
    	
    	frontcardText.addFloatProperty("yOffset");
    	frontcardText.addFloatProperty("xOffset");
    	frontcardText.addIntProperty("rotation");
    	frontcardText.addFloatProperty("rotationX");
    	frontcardText.addFloatProperty("rotationY");
    	frontcardText.addFloatProperty("containerWidth");
    	frontcardText.addFloatProperty("containerHeight");
    	
    	frontcardText.addByteArrayProperty("imageBitmap");
    	// Ordinal 15, the last column; Frontcard's to-many relation finds texts by this value.
    	Property textFrontcardId = frontcardText.addLongProperty("frontcardId").getProperty();

        
		/*
		 * Frontcard
		 */
    	Entity frontcard = schema.addEntity("Frontcard");
        frontcard.addIdProperty().autoincrement();
        frontcard.addIntProperty("idOnServer");
        frontcard.addIntProperty("galleryId");
        frontcard.addStringProperty("galleryImageUrl");
        frontcard.addLongProperty("frameColor");
        frontcard.addBooleanProperty("isPortrait");
        
        // Byte array properties become BLOB columns.
        frontcard.addByteArrayProperty("finalimageBitmapText");
        frontcard.addByteArrayProperty("finalImageBitmap");
        
        // Both to-many relations are keyed by the frontcardId properties captured above; the names
        // set the list properties on Frontcard, and the text list is loaded through
        // FrontcardTextDao's cached query.
        frontcard.addToMany(frontcardImage, frontcardImageFrontcardId).setName("frontcardImages");
        frontcard.addToMany(frontcardText, textFrontcardId).setName("frontcardText");
       
        
		/*
		 * Backcard
		 */
        Entity backcard = schema.addEntity("Backcard");
        backcard.addIdProperty().autoincrement();
        backcard.addStringProperty("text");
        backcard.addIntProperty("textColor");
        backcard.addFloatProperty("textSize");
        backcard.addStringProperty("finalImagePath");
        
        // Backcard links to the same Font table as FrontcardText, through its own fontId.
        Property backcardFontId = backcard.addLongProperty("fontId").getProperty();
        backcard.addToOne(font, backcardFontId, "font");

        Property backcardPaperId = backcard.addLongProperty("paperId").getProperty();
        backcard.addToOne(paper, backcardPaperId, "paper");
        
        
        /*
         * BackcardAddress (unique backcard/address pairs)
         */
        Entity backcardAddress = schema.addEntity("BackcardAddress");
        backcardAddress.addIdProperty().autoincrement();
        Property backcardId = backcardAddress.addLongProperty("backcardId").getProperty();
    	Property backcardAddressAddressId = backcardAddress.addLongProperty("addressId").getProperty();
    	// Same unique-pair pattern as GroupAddress, here for (backcardId, addressId).
    	Index backcardAddressUniqueIndex = new Index();
    	backcardAddressUniqueIndex.addProperty(backcardId);
    	backcardAddressUniqueIndex.addProperty(backcardAddressAddressId);
    	backcardAddressUniqueIndex.makeUnique();
    	backcardAddress.addIndex(backcardAddressUniqueIndex);
    	
		/*
         * BackcardGroup (unique backcard/group pairs)
         */
        Entity backcardGroup = schema.addEntity("BackcardGroup");
        backcardGroup.addIdProperty().autoincrement();
        Property backcardGroupBackcardId = backcardGroup.addLongProperty("backcardId").getProperty();
    	Property backcardGroupGroupId = backcardGroup.addLongProperty("groupId").getProperty();
    	// Same unique-pair pattern for (backcardId, groupId).
    	Index backcardGroupUniqueIndex = new Index();
    	backcardGroupUniqueIndex.addProperty(backcardGroupBackcardId);
    	backcardGroupUniqueIndex.addProperty(backcardGroupGroupId);
    	backcardGroupUniqueIndex.makeUnique();
    	backcardGroup.addIndex(backcardGroupUniqueIndex);
    	
    	
		/*
		 * Postcard
		 */
        Entity postcard = schema.addEntity("Postcard");
        postcard.addIdProperty().autoincrement();
        // Unique externalId, so a second postcard with the same value fails on insert.
        postcard.addIntProperty("externalId").unique();
        postcard.addIntProperty("width");
        postcard.addIntProperty("height");
        postcard.addIntProperty("border");
        postcard.addDateProperty("timestamp");
        postcard.addBooleanProperty("visible");
        postcard.addIntProperty("productId");
        postcard.addDateProperty("shipAt");
        postcard.addStringProperty("status");
        postcard.addStringProperty("cardStyle");
        
        // Each postcard points at one front card and one back card through these long ids.
        Property postcardFrontcardId = postcard.addLongProperty("frontcardId").getProperty();
        postcard.addToOne(frontcard, postcardFrontcardId, "frontcard");
        
        Property postcardBackcardId = postcard.addLongProperty("backcardId").getProperty();
        postcard.addToOne(backcard, postcardBackcardId, "backcard");
        
        // Kept in a variable because Orders, added later, uses it for its to-many list of
        // postcards.
        Property orderId = postcard.addLongProperty("orderId").getProperty();

    	
		/*
		 * Helper DraftAdresses
		 */
        Entity draftAdresses = schema.addEntity("DraftAdresses");
        draftAdresses.addIdProperty().autoincrement();
        Property draftId = draftAdresses.addLongProperty("draftId").getProperty();
        // This to-one relation is added without an explicit name, unlike the named ones above.
        draftAdresses.addToOne(draft, draftId);
    	
        Property draftAdressesId = draftAdresses.addLongProperty("addressId").getProperty();
        draftAdresses.addToOne(address, draftAdressesId);
		
        
		/*
		 * Country
		 */
        Entity country = schema.addEntity("Country");
        // A standalone table with no declared relation; Address's country_id is a plain long.
        country.addIdProperty().autoincrement();
        country.addStringProperty("name");
        country.addStringProperty("deValue");
        country.addStringProperty("enValue");
        
        
		/*
		 * Orders (referenced Postcard)
		 */
        Entity orders = schema.addEntity("Orders");
        orders.addIdProperty().autoincrement();
        orders.addIntProperty("productId");
        orders.addStringProperty("payment");
        orders.addStringProperty("paymentUrl");
        orders.addDateProperty("createdAt");

        // Uses Postcard's orderId, so an order's postcards are the rows whose orderId equals the
        // order's id.
        orders.addToMany(postcard, orderId).setName("postcards");
        
    }
    
}
