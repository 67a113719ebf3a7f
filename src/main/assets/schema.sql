CREATE TABLE item (
    id INTEGER PRIMARY KEY,
    type TEXT NOT NULL,
    category_id INTEGER,
    parent_id INTEGER,
    lat REAL,
    lng REAL,
    photo_id INTEGER,
    address TEXT,
    phone TEXT,
    email TEXT,
    www TEXT,
    slug TEXT UNIQUE,
    length INTEGER,
    duration INTEGER,
    date_modify TEXT
);
CREATE TABLE item_translation (
    item_id INTEGER NOT NULL,
    lang TEXT NOT NULL,
    name TEXT,
    description TEXT,
    PRIMARY KEY (item_id, lang)
);
CREATE TABLE category (id INTEGER PRIMARY KEY, photo_id INTEGER);
CREATE TABLE multimedia (id INTEGER PRIMARY KEY, item_id INTEGER, file TEXT, description TEXT, sort INTEGER);
CREATE TABLE trip_place (trip_id INTEGER, place_id INTEGER, position INTEGER, PRIMARY KEY (trip_id, place_id));
