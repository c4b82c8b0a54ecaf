package com.dortezo.candito.models;

import io.requery.Entity;
import io.requery.Generated;
import io.requery.Key;
import io.requery.Persistable;

@Entity
abstract class BaseAppVersion implements Persistable {
  @Generated @Key int id;
  String version;
}
