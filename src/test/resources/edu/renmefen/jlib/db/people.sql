CREATE TABLE person (personId int NOT NULL AUTO_INCREMENT PRIMARY KEY, name char(80) NOT NULL UNIQUE)
CREATE TABLE visit (personId int, place char(80))
