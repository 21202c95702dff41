/*
 * Describes the app's local store for greenDAO's generator: five entities, each with a generated
 * long id. Their bean classes go to the bean package and their DAOs to the dao package. main
 * builds the whole schema in memory and then hands it to DaoGenerator in one call, so every entity
 * must be added before generateAll runs.
 */
import org.greenrobot.greendao.generator.DaoGenerator;
import org.greenrobot.greendao.generator.Entity;
import org.greenrobot.greendao.generator.Schema;

/**
 * The store's schema: greenDAO's generator writes the beans and DAOs that db/Dbutils uses into the
 * folder given as the first argument.
 */
public class StoreSchema {
  public static void main(String[] args) throws Exception {
    // 1 is the schema version greenDAO writes into the generated code.
    Schema schema = new Schema(1, "com.unity3d.player.db.bean");
    schema.setDefaultJavaPackageDao("com.unity3d.player.db.dao");

    Entity ads = schema.addEntity("AdsDb");
    ads.addIdProperty();
    for (String name : new String[] {"adid", "adtype", "adtitle", "adcontent"}) {
      ads.addStringProperty(name);
    }
    // notNull makes these int and boolean columns primitive fields, while the string properties
    // without it stay nullable.
    ads.addIntProperty("adweight").notNull();
    for (String name : new String[] {"isForce", "isEc", "isClicked"}) {
      ads.addBooleanProperty(name).notNull();
    }
    for (String name : new String[] {"iconUrl", "bigUrl", "adurl", "packName"}) {
      ads.addStringProperty(name);
    }
    ads.addLongProperty("pickTime").notNull();
    ads.addIntProperty("showTimes").notNull();

    Entity config = schema.addEntity("ConfigDb");
    config.addIdProperty();
    config.addStringProperty("mMoreUrl");

    Entity credit = schema.addEntity("CreditDb");
    credit.addIdProperty();
    credit.addStringProperty("packname");
    credit.addIntProperty("credit").notNull();
    credit.addBooleanProperty("getted").notNull();

    Entity crossVersion = schema.addEntity("CrossVersionDb");
    crossVersion.addIdProperty();
    crossVersion.addIntProperty("version").notNull();

    Entity rate = schema.addEntity("RateDb");
    rate.addIdProperty();
    rate.addBooleanProperty("mIsRated").notNull();
    rate.addIntProperty("mMinStar").notNull();
    rate.addIntProperty("mQuitTimes").notNull();

    // args[0] must name the output folder; with no argument this throws
    // ArrayIndexOutOfBoundsException before anything is written.
    new DaoGenerator().generateAll(schema, args[0]);
  }
}
