package com.melriria.mag.dbm.dao;

import com.workingdogs.village.DataSetException;
import com.workingdogs.village.QueryDataSet;
import com.workingdogs.village.Record;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.torque.NoRowsException;
import org.apache.torque.TooManyRowsException;
import org.apache.torque.Torque;
import org.apache.torque.TorqueException;
import org.apache.torque.map.MapBuilder;
import org.apache.torque.map.TableMap;
import org.apache.torque.om.ObjectKey;
import org.apache.torque.om.SimpleKey;
import org.apache.torque.util.BasePeer;
import org.apache.torque.util.Criteria;

/**
 * <p>このクラスは以下の情報を提供しています。
 * <ul>
 * <li>テーブルのカラム数
 * <li>テーブル内のカラムの名前
 * <li>テーブルのSQLクエリを発行する静的なメソッド
 * </ul>
 */
public abstract class BaseBookPeer
    extends BasePeer
{
	/** カラム名 <code>book.INVENTORY_CODE</code> */
	public static final java.lang.String INVENTORY_CODE;
	/** カラム名 <code>book.TITLE</code> */
	public static final java.lang.String TITLE;
	/** カラム名 <code>book.PUB_DATE</code> */
	public static final java.lang.String PUB_DATE;
	/** カラム名 <code>book.ISBN</code> */
	public static final java.lang.String ISBN;
	/** カラム名 <code>book.AUTHOR_ID</code> */
	public static final java.lang.String AUTHOR_ID;
	/** カラム名 <code>book.PUBLISHER_CODE</code> */
	public static final java.lang.String PUBLISHER_CODE;

	/** このデータベースは、現在のPeerにより使用されるデータベース名  */
	public static final String DATABASE_NAME = "book_stock";

	/** このPeerにより使用されるテーブル名を指定 */
	public static final String TABLE_NAME = "book";


	/**
	 *  TableMapインスタンスを取得します。
	 */
	protected static TableMap getTableMap()
		throws TorqueException
	{
		return Torque.getDatabaseMap(DATABASE_NAME).getTable(TABLE_NAME);
	}

	/** テーブルのカラム数 */
	public static final int numColumns = 6;


	/**
	 * Column names are assigned before the map builder is touched so they are set even if building
	 * fails; if Torque is not running yet, the builder is only registered and built at
	 * initialisation.
	 */
	static
	{
		INVENTORY_CODE = "book.INVENTORY_CODE";
		TITLE = "book.TITLE";
		PUB_DATE = "book.PUB_DATE";
		ISBN = "book.ISBN";
		AUTHOR_ID = "book.AUTHOR_ID";
		PUBLISHER_CODE = "book.PUBLISHER_CODE";
		if (Torque.isInit())
		{
			try
			{
				BasePeer.getMapBuilder("com.melriria.mag.dbm.dao.map.BookMapBuilder");
			}
		    catch (Exception e)
		    {
				// A failed map build is only logged, so the class still loads and errors surface
				// on first use.
				log.error("Could not initialize Peer",e);
		    }
        }
        else
        {
			Torque.registerMapBuilder("com.melriria.mag.dbm.dao.map.BookMapBuilder");
		}
	}


	protected static final String CLASSNAME_DEFAULT = "com.melriria.mag.dbm.dao.Book";

	/** リフレクションAPIで取得した、クエリの結果に使うデフォルトクラス */
	protected static final Class CLASS_DEFAULT = initClass(CLASSNAME_DEFAULT);

	/**
	 *  MapBuilderインスタンスを取得します。
	 */
	public static MapBuilder getMapBuilder()
		throws TorqueException
	{
		return BasePeer.getMapBuilder("com.melriria.mag.dbm.dao.map.BookMapBuilder");
	}

	private static Class initClass(String className)
	{
		Class c = null;
		try
		{
			c = Class.forName(className);
		}
		catch (Throwable t)
		{
			log.error("A FATAL ERROR has occurred which should not have happened under any circumstance.  Please notify the Torque developers <torque-dev@db.apache.org> and give as many details as possible (including the error stack trace).", t);
			if (t instanceof Error)
			{
				// Errors such as class-loading failures are rethrown; other throwables are logged
				// and leave the class null.
				throw (Error)t.fillInStackTrace();
			}
		}
		return c;
	}

	/**
	 * ResultSetを読み込み、Bookオブジェクトのリストを作成します。
	 *
	 * @param results ResultSet
	 * @return 作成されたオブジェクト群のリスト
	 * @throws TorqueException 何かエラーがあった場合
	 */
	public static List resultSet2Objects(ResultSet results)
		throws TorqueException
	{
		try
		{
			QueryDataSet qds  = null;
			List rows = null;

			try
			{
				qds = new QueryDataSet( results );
				rows = BasePeer.getSelectResults(qds);
			}
			finally
			{
				if(qds != null)
				{
					qds.close();
				}
			}

			return populateObjects(rows);
		}
		catch (SQLException e)
		{
			throw new TorqueException(e);
		}
		catch (DataSetException e)
		{
			throw new TorqueException(e);
		}
	}

	/**
	 * InsertメソッドでCriteriaを操作します。
	 * デフォルトのデータベースで呼んでいる場合は、DATABASE_NAMEに
	 * 出力用のデータベース名を設定します。
	 *
	 * @param  criteria データベース接続の際に使われるデータを含んだCriteria
	 * @return  挿入されたrowの主キー
	 * @throws TorqueException データベースでエラーが発生した場合
	 */
	public static ObjectKey doInsert(Criteria criteria)
		throws TorqueException
	{
		return doInsert(criteria, null);
	}


	/**
	 * InsertメソッドでCriteriaを操作します。
	 * デフォルトのデータベースで呼んでいる場合は、DATABASE_NAMEに
	 * 出力用のデータベース名を設定します。
	 *
	 * @param criteria データベース接続の際に使われるデータを含んだCriteria
	 * @param con 使用するデータベース接続。nullの場合は新しい接続を使います。
	 * @return  挿入されたrowの主キー
	 */
	public static ObjectKey doInsert(Criteria criteria, Connection con)

		throws TorqueException
	{

		// Set the correct dbName.
		if (criteria.getDbName() == Torque.getDefaultDB())
		{
			// Uses reference comparison, so only the same String instance as the default name
			// triggers the switch.
			criteria.setDbName(DATABASE_NAME);
		}

		if (con == null)
		{
			return BasePeer.doInsert(criteria);
		}
		else
		{
			return BasePeer.doInsert(criteria, con);
		}
	}


	/**
	 * 選択するカラムのリストにこのテーブルの全カラムを追加します。
	 *
	 * @param criteria 変更するCriteria
	 */
	public static void addSelectColumns(Criteria criteria)
		throws TorqueException
	{

			criteria.addSelectColumn(INVENTORY_CODE);
			criteria.addSelectColumn(TITLE);
			criteria.addSelectColumn(PUB_DATE);
			criteria.addSelectColumn(ISBN);
			criteria.addSelectColumn(AUTHOR_ID);
			criteria.addSelectColumn(PUBLISHER_CODE);
	}

	/**
	 * 結果のrowから新しいオブジェクトを作成します。
	 *
	 * Offsetパラメータは、結合などでrowに他のテーブルのカラムが含まれる場合に、
	 * このテーブルのデータが始まる位置を示します。
	 *
	 * @param row
	 * @param offset row内でこのオブジェクトのデータが始まる位置
	 */
	public static Book row2Object(Record row,
		int offset, Class cls)
		throws TorqueException
	{
		try {

        Book obj = (Book) cls.newInstance();
		populateObject(row, offset, obj);
		// Freshly loaded objects match the database, so they are marked neither modified nor new
		// and a save will not write them back.
		obj.setModified(false);
		obj.setNew(false);

 		return obj;

		} catch (InstantiationException e) {
		    throw new TorqueException(e);
		} catch (IllegalAccessException e) {
		    throw new TorqueException(e);
		}

	}

	/**
	 * Rowから新しいまたは既存のオブジェクトに設定しています。
	 *
	 * @param row
	 * @param offset セットの中から自身のデータが始まる位置を示すオフセット
	 * @param obj オブジェクトフィールドを設定する必要のあるオブジェクト
	 */
	public static void populateObject(Record row, int offset, Book obj)
		throws TorqueException
	{
			try
			{
		// Values are read by position in the order addSelectColumns adds them; reordering either
		// method without the other puts values into the wrong fields.
		obj.setInventoryCode(row.getValue(offset + 0).asString());
		obj.setTitle(row.getValue(offset + 1).asString());
		obj.setPubDate(row.getValue(offset + 2).asUtilDate());
		obj.setIsbn(row.getValue(offset + 3).asString());
		obj.setAuthorId(row.getValue(offset + 4).asString());
		obj.setPublisherCode(row.getValue(offset + 5).asString());
			} catch (DataSetException e)
			{
		throw new TorqueException(e);
			}
	}

	/**
	 * セレクトメソッドです。
	 *
	 * doSelectVillageRecordsにより戻される値を使って
	 * 返却される予定のオブジェクトを生成します。
	 *
	 * @param criteria データベースからのレコードの選択を可能にするCriteriaオブジェクト
	 * @return 選択されたレコードのリスト
	 * @throws TorqueException データベースでエラーが発生した場合
	 * @see #doSelectVillageRecords(Criteria)
	 */
	public static List doSelect(Criteria criteria)
		throws TorqueException
	{
		return populateObjects(doSelectVillageRecords(criteria));
	}

	/**
	 * セレクトメソッドです。
	 *
	 * doSelectVillageRecordsにより戻される値を使って
	 * 返却される予定のオブジェクトを生成します。
	 *
	 * @param criteria データベースからレコードを選択可能にするCriteriaオブジェクト
	 * @param con 読み込み操作のトランザクション接続
	 * @return 選択されたレコードのリスト
	 * @throws TorqueException データベースでエラーが発生した場合
	 * @see #doSelectVillageRecords(Criteria)
	 */
	public static List doSelect(Criteria criteria,
		Connection con)
		throws TorqueException
	{
		return populateObjects(doSelectVillageRecords(criteria, con));
	}

	/**
	 * 選択されたrowの結果を含んでいるrowのリストを返却します。
	 *
	 * @param criteria データベースで選択されたrowを保持可能にする
	 * @return 選択されたrow(Record)のリスト
	 * @see #doSelect(Criteria)
	 */
	public static List doSelectVillageRecords(Criteria criteria)
		throws TorqueException
	{
		return doSelectVillageRecords(criteria, null);
	}

	/**
	 * 選択されたrowの結果を含んでいるrowのリストを返却します。
	 *
	 * @param criteria データベースで選択されたrowを保持可能にする
	 * @param con 読み込み操作のトランザクション接続
	 * @return 選択されたrow(Record)のリスト
	 * @see #doSelect(Criteria)
	 */
	public static List doSelectVillageRecords(Criteria criteria,
		Connection con)
		throws TorqueException
	{
		// With no select columns chosen, every column of this table is selected so populateObjects
		// gets the layout it expects.
		if (criteria.getSelectColumns().size() == 0)
		{
			addSelectColumns(criteria);
		}

		// Set the correct dbName
		if (criteria.getDbName() == Torque.getDefaultDB())
		{
			criteria.setDbName(DATABASE_NAME);
		}

		// BasePeer returns a List of Record (village) objects.
		return (con == null) ?
			BasePeer.doSelect(criteria) :
			BasePeer.doSelect(criteria, con);
	}

	/**
	 * Populates Book Objects using Record objects.
	 * @param records List of Records.
	 */
	public static List populateObjects(List records)
		throws TorqueException
	{
		List results = new ArrayList(records.size());
		// populate the object(s)
		for (int i = 0; i < records.size(); i++)
		{
			Record row = (Record)records.get(i);
			// Offset 1 because Village records number their values from 1, so column 0 of the
			// table is value 1 of the row.
			results.add(row2Object(row, 1, getOMClass()));
		}
		return results;
	}

	/**
	 * クエリに返されるオブジェクトのクラスを提供します。
	 *
	 * @return Bookクラス
	 */
	public static Class getOMClass()
		throws TorqueException
	{
        return CLASS_DEFAULT;
	}

	/**
	 * UPDATEにCriteriaを操作します。
	 * デフォルトのデータベースが設定されている場合は、DATABASE_NAMEを設定します。
	 *
	 * @param updateValues データベース接続で使われるUpdateValues
	 * @throws TorqueException データベースでエラーが発生した場合
	 */
	public static void doUpdate(Criteria updateValues)

		throws TorqueException
	{
		doUpdate(updateValues, (Connection)null);
	}

	/**
	 * UPDATEにCriteriaを操作します。
	 * デフォルトのデータベースが設定されている場合は、DATABASE_NAMEを設定します。
	 *
	 * @param updateValues データベース接続で使われるUpdateValues
	 * @throws TorqueException データベースでエラーが発生した場合
	 */
	public static void doUpdate(Criteria updateValues, Connection con)

		throws TorqueException
	{
		// The primary key value is removed from the update values and used as the WHERE condition,
		// so the key column itself is never rewritten; a Criteria without it yields a null
		// condition.
		Criteria selectCriteria = new Criteria(DATABASE_NAME, 2);
		selectCriteria.put(
			INVENTORY_CODE,
			updateValues.remove(INVENTORY_CODE)
		);

		// Set the correct dbName
		if (updateValues.getDbName() == Torque.getDefaultDB())
		{
			updateValues.setDbName(DATABASE_NAME);
		}

		if (con == null)
		{
			BasePeer.doUpdate(selectCriteria, updateValues);
		}
		else
		{
			BasePeer.doUpdate(selectCriteria, updateValues, con);
		}
	}

	/**
	 * CriteriaオブジェクトのDeleteメソッドです。
	 * デフォルトのデータベースが設定されている場合は、DATABASE_NAMEを設定します。
	 *
	 * @param criteria レコードのDeleteにデータベースに使われるCriteria
	 * @throws TorqueException データベースでエラーが発生した場合
	 */
	public static void doDelete(Criteria criteria)
		throws TorqueException
	{
		doDelete(criteria, null);
	}

	/**
	 * CriteriaオブジェクトのDeleteメソッドです。
	 * デフォルトのデータベースが設定されている場合は、DATABASE_NAMEを設定します。
	 *
	 * @param criteria レコードのDeleteにデータベースとインスタンスで使われるCriteria
	 * @param con 読み込み操作のトランザクション接続
	 * @throws TorqueException データベースでエラーが発生した場合
	 */
	public static void doDelete(Criteria criteria, Connection con)
		throws TorqueException
	{
		// Set the correct dbName
		if (criteria.getDbName() == Torque.getDefaultDB())
		{
			criteria.setDbName(DATABASE_NAME);
		}

		if (con == null)
		{
			BasePeer.doDelete(criteria);
		}
		else
		{
			BasePeer.doDelete(criteria, con);
		}
	}

	/**
	 * オブジェクトのフィールド値に一致するrowをデータベースから選択します。
	 *
	 * @param obj 検索条件となるBook
	 * @return 選択されたオブジェクトのリスト
	 * @throws TorqueException  何かエラーがあった場合
	 */
	public static List doSelect(Book obj)
		throws TorqueException
	{
		return doSelect(buildCriteria( obj ));
	}

	/**
	 * Bookをデータベースに挿入します。
	 * 
	 * @param obj 保存するBook
	 * @throws TorqueException
	 */
	public static void doInsert(Book obj)
		throws TorqueException
	{
		doInsert(buildCriteria( obj ));
		// The flags are reset only after the insert returns; on an exception the object stays new
		// and modified, so a later save retries the insert.
		obj.setNew(false);
		obj.setModified(false);
	}

	/**
	 * Bookをデータベースで更新します。
	 * 
	 * @param obj 更新するBook
	 * @throws TorqueException
	 */
	public static void doUpdate(Book obj)
		throws TorqueException
	{
		// buildCriteria includes the key column, which doUpdate moves into the WHERE condition.
		doUpdate(buildCriteria( obj ));
		obj.setModified(false);
	}

	/**
	 * Bookをデータベースから削除します。
	 * 
	 * @param obj 削除するBook
	 * @throws TorqueException
	 */
	public static void doDelete(Book obj)
		throws TorqueException
	{
		doDelete(buildCriteria( obj ));
	}

	/**
	 * Bookをデータベースに挿入します。
	 * 
	 * @param obj 保存するBook
	 * @param con 使用するデータベース接続
	 * @throws TorqueException
	 */
	public static void doInsert(Book obj, Connection con)
		throws TorqueException
	{
		doInsert(buildCriteria( obj ), con);
		obj.setNew(false);
		obj.setModified(false);
	}

	/**
	 * Bookをデータベースで更新します。
	 * 
	 * @param obj 更新するBook
	 * @param con 使用するデータベース接続
	 * @throws TorqueException
	 */
	public static void doUpdate(Book obj, Connection con)
		throws TorqueException
	{
		doUpdate(buildCriteria( obj ), con);
		obj.setModified(false);
	}

	/**
	 * Bookをデータベースから削除します。
	 * 
	 * @param obj 削除するBook
	 * @param con 使用するデータベース接続
	 * @throws TorqueException
	 */
	public static void doDelete(Book obj, Connection con)
		throws TorqueException
	{
		doDelete(buildCriteria( obj ), con);
	}

	/**
	 * 主キーに一致するrowを削除します。
	 *
	 * @param pk 主キー
	 * @throws TorqueException エラーが何かデータベースで起きた場合
	 */
	public static void doDelete(ObjectKey pk)
		throws TorqueException
	{
		doDelete(pk, null);
	}

	/**
	 * 主キーに一致するrowを削除します。
	 *
	 * @param pk 主キー
	 * @param con 削除するデータベース接続
	 * @throws TorqueException エラーが何かデータベースで起きた場合
	 */
	public static void doDelete(ObjectKey pk, Connection con)
		throws TorqueException
	{
			doDelete(buildCriteria( pk ), con);
	}

	/**
	 * 主キーに一致するrowを検索するCriteriaを作成します。
	 *
	 * @param pk 主キー
	 * @return 結果としてCriteria
	 */
	public static Criteria buildCriteria(ObjectKey pk)
	{
		Criteria criteria = new Criteria();
		// Matches only the key column, so at most one row is expected for a unique key.
		criteria.add(INVENTORY_CODE, pk);
		return criteria;
	}

	/**
	 * オブジェクトの現在のフィールド値に一致するrowを検索するCriteriaを作成します。
	 *
	 * @param obj Criteriaの元になるオブジェクト
	 * @return 結果としてCriteria
	 */
	public static Criteria buildCriteria(Book obj)
	{
		// Every column is added, even null ones, so a select or delete by object matches on all
		// field values, not only the key.
		Criteria criteria = new Criteria(DATABASE_NAME);
	             criteria.add(INVENTORY_CODE, obj.getInventoryCode() );
	             criteria.add(TITLE, obj.getTitle() );
	             criteria.add(PUB_DATE, obj.getPubDate() );
	             criteria.add(ISBN, obj.getIsbn() );
	             criteria.add(AUTHOR_ID, obj.getAuthorId() );
	             criteria.add(PUBLISHER_CODE, obj.getPublisherCode() );
		return criteria;
	}

	/**
	 * 主キーに一致するオブジェクトをデータベースから取得します。
	 *
	 * @param pk 主キー
	 * @return 一致したBook
	 * @throws NoRowsException 一致するrowがない場合
	 * @throws TooManyRowsException 一致するrowが2つ以上の場合
	 * @throws TorqueException データベースでエラーが発生した場合
	 */
	public static Book retrieveByPK(String pk) throws TorqueException, NoRowsException, TooManyRowsException
	{
		return retrieveByPK(SimpleKey.keyFor(pk));
	}

	/**
	 * 主キーに一致するオブジェクトをデータベースから取得します。
	 * 使用したConnectionは最後に閉じられます。
	 *
	 * @param pk 主キー
	 * @return 一致したBook
	 * @throws NoRowsException 一致するrowがない場合
	 * @throws TooManyRowsException 一致するrowが2つ以上の場合
	 * @throws TorqueException データベースでエラーが発生した場合
	 */
	public static Book retrieveByPK(ObjectKey pk)
		throws TorqueException, NoRowsException, TooManyRowsException
	{
		Connection db =null;
		Book retVal = null;
		try
		{
			// A connection opened here is always closed in finally, including when NoRowsException
			// or TooManyRowsException is thrown.
			db = Torque.getConnection(DATABASE_NAME);
			retVal = retrieveByPK(pk, db);
		}
		finally
		{
			Torque.closeConnection(db);
		}
		return(retVal);
	}


	/**
	 * 主キーに一致するオブジェクトを、指定した接続でデータベースから取得します。
	 *
	 * @param pk 主キー
	 * @param con 使用するデータベース接続
	 * @return 一致したBook
	 * @throws NoRowsException 一致するrowがない場合
	 * @throws TooManyRowsException 一致するrowが2つ以上の場合
	 * @throws TorqueException データベースでエラーが発生した場合
	 */
	public static Book retrieveByPK(ObjectKey pk, Connection con)
		throws TorqueException, NoRowsException, TooManyRowsException
	{
		Criteria criteria = buildCriteria(pk);
	    List v = doSelect(criteria, con);
	    if ( v.size() == 0)
	    {
	        throw new NoRowsException("Failed to select a row.");
	    }
		else if (v.size() > 1)
		{
	        throw new TooManyRowsException("Failed to select only one row.");
		}
	    else
	    {
	        return (Book)v.get(0);
		}
	}


	/**
	 * 主キーのリストに一致するrowのセットをデータベースから取得します。
	 *
	 * @param pkList 主キーのリスト
	 * @return 選択されたオブジェクトのリスト
	 * @throws TorqueException  any exceptions caught during processing will be
	 *      rethrown wrapped into a TorqueException.
	 */
	public static List retrieveByPKs(List pkList)
		throws TorqueException
	{
		Connection db = null;
		List retVal = null;
		try
		{
			db = Torque.getConnection(DATABASE_NAME);
			retVal = retrieveByPKs(pkList, db);
		}
		finally
		{
			Torque.closeConnection(db);
		}
		return (retVal);
	}

	/**
	 * 主キーのリストに一致するrowのセットをデータベースから取得します。
	 *
	 * @param pkList 主キーのリスト
	 * @param dbcon database connection
	 * @return 選択されたオブジェクトのリスト。pkListがnullまたは空の場合は空のリスト
	 * @throws TorqueException  any exceptions caught during processing will be
	 *      rethrown wrapped into a TorqueException.
	 */
	public static List retrieveByPKs(List pkList, Connection dbcon)
		throws TorqueException
	{
		List objs = null;
		// A null or empty list returns an empty list without a query, since an empty IN clause
		// would not be valid SQL.
		if (pkList == null || pkList.size() == 0)
		{
			objs = new LinkedList();
		}
		else
		{
			Criteria criteria = new Criteria();
	        // Selects all rows whose key is in the list; duplicate keys give one row each, and
	        // missing keys are silently absent.
	        criteria.addIn(INVENTORY_CODE, pkList);
			objs = doSelect(criteria, dbcon);
		}
		return objs;
	}



	 protected static List doSelectJoinPublisher(Criteria c) throws TorqueException 
	 { 
		if ( c.getDbName() == Torque.getDefaultDB())
		{
			c.setDbName(DATABASE_NAME);
		}
		addSelectColumns(c);
		// Book columns occupy values 1 to 6, so the joined table's columns start at 7 (numColumns
		// + 1), as long as Book's columns are added first.
		int offset = numColumns + 1;
		BasePublisherPeer.addSelectColumns(c);
		 
		c.addJoin(PUBLISHER_CODE, BasePublisherPeer.PUBLISHER_CODE);

	    List rows = BasePeer.doSelect(c);
	    List results = new ArrayList();
	    for (int i = 0; i < rows.size(); i++)
	    {
	        Record row = (Record)rows.get(i);

			Class omClass = getOMClass();
			com.melriria.mag.dbm.dao.Book obj1 = row2Object(row, 1, omClass);

			omClass = BasePublisherPeer.getOMClass();
			com.melriria.mag.dbm.dao.Publisher obj2 = BasePublisherPeer.row2Object(row, offset, omClass);
			boolean newObject = true;
			// Rows sharing a publisher key are attached to the publisher object already linked
			// from an earlier Book, so each distinct publisher is built once and collects all its
			// books.
			for (int j=0; j<results.size(); j++)
			{
				com.melriria.mag.dbm.dao.Book temp_obj1 = (com.melriria.mag.dbm.dao.Book) results.get(j);
	        	com.melriria.mag.dbm.dao.Publisher temp_obj2 = temp_obj1.getPublisher();
				// Each row is checked against every earlier result, so the join loop does
				// quadratic work in the number of rows.
				if (temp_obj2.getPrimaryKey().equals(obj2.getPrimaryKey()))
				{
					newObject = false;
                		temp_obj2.addBook(obj1);
					break;
				}
			}
			if(newObject)
			{
				// The first Book for a publisher starts an empty collection so addBook does not
				// try to load books from the database.
				obj2.initBooks();
				obj2.addBook(obj1);
			}
			results.add(obj1);
	    }
	    return results;
	}

 
	 protected static List doSelectJoinAuthor(Criteria c) throws TorqueException 
	 { 
		if ( c.getDbName() == Torque.getDefaultDB())
		{
			c.setDbName(DATABASE_NAME);
		}
		addSelectColumns(c);
		// Author columns follow the six Book columns, starting at value 7.
		int offset = numColumns + 1;
		BaseAuthorPeer.addSelectColumns(c);
		 
		c.addJoin(AUTHOR_ID, BaseAuthorPeer.AUTHOR_ID);

	    List rows = BasePeer.doSelect(c);
	    List results = new ArrayList();
	    for (int i = 0; i < rows.size(); i++)
	    {
	        Record row = (Record)rows.get(i);

			Class omClass = getOMClass();
			com.melriria.mag.dbm.dao.Book obj1 = row2Object(row, 1, omClass);

			omClass = BaseAuthorPeer.getOMClass();
			com.melriria.mag.dbm.dao.Author obj2 = BaseAuthorPeer.row2Object(row, offset, omClass);
			boolean newObject = true;
			// Same grouping as the publisher join: books with the same author key share one Author
			// object.
			for (int j=0; j<results.size(); j++)
			{
				com.melriria.mag.dbm.dao.Book temp_obj1 = (com.melriria.mag.dbm.dao.Book) results.get(j);
	        	com.melriria.mag.dbm.dao.Author temp_obj2 = temp_obj1.getAuthor();
				if (temp_obj2.getPrimaryKey().equals(obj2.getPrimaryKey()))
				{
					newObject = false;
                		temp_obj2.addBook(obj1);
					break;
				}
			}
			if(newObject)
			{
				obj2.initBooks();
				obj2.addBook(obj1);
			}
			results.add(obj1);
	    }
	    return results;
	}

}
