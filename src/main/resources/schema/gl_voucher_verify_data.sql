insert into gl_dealclass(pk_dealclass, classno, moduleid, modulgroup, classname, ispublic, modules) values('GLDEALCLASSVERIFY001', 3, 'gl', 'save', 'nc.bs.gl.verifysyn.InsertBalance', 'Y', 'gl');
insert into gl_dealclass(pk_dealclass, classno, moduleid, modulgroup, classname, ispublic, modules) values('GLDEALCLASSVERIFY002', 1, 'gl', 'abandon', 'nc.bs.gl.verifysyn.AbandonBalance', 'Y', 'gl');
insert into gl_dealclass(pk_dealclass, classno, moduleid, modulgroup, classname, ispublic, modules) values('GLDEALCLASSVERIFY003', 1, 'gl', 'delete', 'nc.bs.gl.verifysyn.DeleteBalance', 'Y', 'gl');
insert into gl_dealclass(pk_dealclass, classno, moduleid, modulgroup, classname, ispublic, modules) values('GLDEALCLASSVERIFY004', 2, 'gl', 'tally', 'nc.bs.gl.verifysyn.TallyBalance', 'Y', 'gl');
