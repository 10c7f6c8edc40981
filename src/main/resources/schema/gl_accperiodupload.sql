-- 会计期间已传送表体 (RechUploadMonthDMO)
CREATE TABLE gl_accperiodupload (
  pk_accperiodupload VARCHAR(20) NOT NULL PRIMARY KEY,
  pk_accperiodmonth VARCHAR(20),
  pk_glorgbook VARCHAR(20),
  reckedornot CHAR(1),
  isupload CHAR(1),
  uploaddate VARCHAR(19),
  operatored VARCHAR(20)
);
